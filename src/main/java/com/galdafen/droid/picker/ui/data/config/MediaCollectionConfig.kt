/*
 * Holds an optional id, a layout and paging settings as one read-only Parcelable value that can be
 * written to a Parcel, compared field by field and turned back into a ListConfigBuilder for
 * editing. The order of writes in writeToParcel is the layout any reader must follow.
 */
package com.galdafen.droid.picker.ui.data.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import picker.config.ListConfigBuilder
import com.galdafen.droid.picker.ui.data.config.layout.LayoutBase
import com.galdafen.droid.picker.ui.data.config.paging.PagingConfigCompat
import editor.ParcelableCreator

@Keep
data class MediaCollectionConfig(
    val id: String?,
    val layout: LayoutBase,
    val pagingConfigCompat: PagingConfigCompat
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // writeParcelable puts the class name before the contents, but the paging settings on the
        // next line go inline with no class name, so a reader must already know their type.
        out.writeParcelable(layout, flags)
        pagingConfigCompat.writeToParcel(out, flags)
    }


    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaCollectionConfig) return false

        if (id != other.id) return false
        if (layout != other.layout) return false
        if (pagingConfigCompat != other.pagingConfigCompat) return false

        return true
    }

    fun buildUpon(): ListConfigBuilder {
        // The id goes into the builder's constructor, while layout and paging are set as
        // properties afterwards.
        return ListConfigBuilder(id).also { builder ->
            builder.layout = layout
            builder.paging = pagingConfigCompat
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaCollectionConfig> = ParcelableCreator(7)
    }

}
