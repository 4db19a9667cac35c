/*
 * Holds a paged topic-list query, turning its fields into string query parameters and writing them
 * into a Parcel.
 */
package com.galdafen.droid.picker.provider.vendor.unsplash.request.topic

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.a_2

import androidx.annotation.Keep

import com.galdafen.droid.picker.provider.paging.data.PagingInfo
import com.galdafen.droid.picker.provider.vendor.unsplash.request.params.UnsplashTopicOrder

@Keep
data class UnsplashTopicRequest(
    override val pagingInfo: PagingInfo,
    val ids: Set<String>,
    val order: UnsplashTopicOrder
) : b8.EditHost(pagingInfo) {

    override fun MutableMap<String, String>.onBuildQueryMap() {
        // An empty set leaves the ids key out entirely; for example, ids {"a","b"} become "a,b" in
        // the set's iteration order.
        if (ids.isNotEmpty())
            this["ids"] = ids.joinToString(separator = ",")
        this["order_by"] = order.value
    }

    fun buildUpon(): e8.UnsplashTopicRequestBuilder {
        return e8.UnsplashTopicRequestBuilder(this)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        pagingInfo.writeToParcel(dest, flags)
        // The count is written before the strings so a reader knows how many to read back; an
        // empty set writes just 0.
        dest.writeInt(ids.size)
        ids.forEach { dest.writeString(it) }
        dest.writeString(order.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnsplashTopicRequest> = a_2(29)
    }

}
