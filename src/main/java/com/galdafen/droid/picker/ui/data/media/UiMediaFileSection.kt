/*
 * Holds a named section with an id, a selection key, optional extras and two optional
 * ThumbnailSource links, before and after. buildUpon copies all of these into a fresh
 * SectionHolder, and writeToParcel writes them in a fixed order. The two links are nested as
 * parcelables that may be null.
 */
package com.galdafen.droid.picker.ui.data.media

import android.os.Bundle
import android.os.Parcel
import androidx.annotation.Keep
import com.galdafen.droid.picker.provider.media.MediaFile
import parcel.creators.MultiTypeParcelCreator
import ui.SectionHolder
import app.ui.ThumbnailSource

@Keep
data class UiMediaFileSection<M : MediaFile>(
    override val id: String,
    override val selectionKey: String,
    val extras: Bundle?,
    val name: String,
    val before: ThumbnailSource?,
    val after: ThumbnailSource?
) : ThumbnailSource(id, selectionKey, extras) {

    companion object {
        @JvmField
        val CREATOR = MultiTypeParcelCreator(4)
    }

    /*
     * Builder
     * --------------------------------------------- */
    fun buildUpon(): SectionHolder {
        // The returned holder carries every field of this section.
        return SectionHolder().also {
            // Null or empty extras are skipped, so the builder's bundle is left empty.
            if (extras != null && !extras.isEmpty) {
                it.extras.putAll(extras)
            }

            it.id = id
            it.name = name
            it.selectionKey = selectionKey
            it.before = before
            it.after = after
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
        out.writeBundle(extras)
        out.writeString(name)
        // writeParcelable writes a null marker when before or after is missing, so either link may
        // be absent; the read side must follow this same six-field order.
        out.writeParcelable(before, flags)
        out.writeParcelable(after, flags)
    }
}
