/*
 * Bundles a layout, selection rules, paging settings and a media preview flag into one Parcelable
 * value. writeToParcel fixes the field order a reader must follow. equals compares all four
 * fields. buildUpon copies them into a fresh PickerConfigBuilder, so a changed copy can be built
 * without touching this instance.
 */
package com.galdafen.droid.picker.ui.data.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import picker.config.PickerConfigBuilder
import com.galdafen.droid.picker.ui.data.config.layout.LayoutBase
import com.galdafen.droid.picker.ui.data.config.paging.PagingConfigCompat
import com.galdafen.droid.picker.ui.data.config.selection.SelectionConfig
import editor.ParcelableCreator

@Keep
data class MediaListConfig(
    val layout: LayoutBase,
    val selection: SelectionConfig,
    val pagingConfigCompat: PagingConfigCompat,
    val mediaPreview: Boolean
) : Parcelable {


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(layout, flags)
        out.writeParcelable(selection, flags)
        pagingConfigCompat.writeToParcel(out, flags)
        // The flag is stored as an int, 1 for true and 0 for false, so the reading side must turn
        // that int back into a boolean in this same position.
        out.writeInt(if (mediaPreview) 1 else 0)
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaListConfig) return false

        if (layout != other.layout) return false
        if (selection != other.selection) return false
        if (pagingConfigCompat != other.pagingConfigCompat) return false
        if (mediaPreview != other.mediaPreview) return false

        return true
    }


    fun buildUpon(): PickerConfigBuilder {
        return PickerConfigBuilder().also { builder ->
            builder.layout = layout
            builder.selection = selection
            builder.paging = pagingConfigCompat
            // The preview flag is carried over as the builder's enabled value, so the two names
            // refer to the same setting.
            builder.enabled = mediaPreview
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaListConfig> = ParcelableCreator(8)
    }
}
