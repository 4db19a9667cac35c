/*
 * Holds a paged photo query for one topic, turning its fields into string query parameters and
 * writing them into a Parcel. The id_or_slug and order_by keys are always set, and orientation is
 * added only when it is non-null.
 */
package com.galdafen.droid.picker.provider.vendor.unsplash.request.topic

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.a_2

import androidx.annotation.Keep

import com.galdafen.droid.picker.provider.paging.data.PagingInfo
import com.galdafen.droid.picker.provider.vendor.unsplash.request.params.UnsplashOrientation
import com.galdafen.droid.picker.provider.vendor.unsplash.request.params.UnsplashPhotoOrder

@Keep
data class UnsplashTopicPhotoRequest(
    override val pagingInfo: PagingInfo,
    val idOrSlug: String,
    val order: UnsplashPhotoOrder,
    val orientation: UnsplashOrientation?
) : b8.EditHost(pagingInfo) {

    override fun MutableMap<String, String>.onBuildQueryMap() {
        this["id_or_slug"] = idOrSlug
        this["order_by"] = order.value
        orientation?.let {
            this["orientation"] = it.value
        }
    }

    fun buildUpon(): e8.UnsplashPhotoRequestBuilder {
        return e8.UnsplashPhotoRequestBuilder(this)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields go out in a fixed order (paging info, id or slug, order enum name, then
        // orientation), so the reading side must consume them in that same order.
        pagingInfo.writeToParcel(dest, flags)
        dest.writeString(idOrSlug)
        dest.writeString(order.name)
        // A 0 or 1 marker comes before the orientation name so a reader can tell a null
        // orientation from one that is set.
        if (orientation == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeString(orientation.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnsplashTopicPhotoRequest> = a_2(28)
    }
}
