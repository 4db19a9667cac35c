/*
 * Holds one picker item: an id, a selection key, an optional extras Bundle and the media it shows,
 * typed as any MediaFile subclass. buildUpon copies the id and any non-empty extras into a new
 * ItemHolder, and writeToParcel writes the four fields in a fixed order.
 */
package com.galdafen.droid.picker.ui.data.media

import android.os.Bundle
import android.os.Parcel
import androidx.annotation.Keep
import com.galdafen.droid.picker.provider.media.MediaFile
import parcel.creators.MultiTypeParcelCreator
import app.ui.ItemHolder
import app.ui.ThumbnailSource

@Keep
data class UiMediaFileContent<M : MediaFile>(
    override val id: String,
    override val selectionKey: String,
    val extras: Bundle?,
    val media: M
) : ThumbnailSource(id, selectionKey, extras) {

    companion object {
        @JvmField
        val CREATOR = MultiTypeParcelCreator(3)
    }

    /*
     * Builder
     * --------------------------------------------- */
    fun buildUpon(): ItemHolder {
        return ItemHolder(id = id).also { h ->
            if (extras != null && !extras.isEmpty) {
                h.store.value.putAll(extras)
            }

            // Read only; not passed to the builder
            selectionKey
            media
        }
    }

    /*
     * Parcelable
     * --------------------------------------------- */
    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeString(id)
        out.writeString(selectionKey)
        // writeBundle encodes a null extras as a null marker, so a reader gets null back rather
        // than an empty bundle.
        out.writeBundle(extras)
        out.writeParcelable(media, flags)
    }
}
