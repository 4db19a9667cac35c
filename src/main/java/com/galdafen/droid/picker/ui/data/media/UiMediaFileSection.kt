package com.galdafen.droid.picker.ui.data.media

import android.os.Bundle
import android.os.Parcel
import androidx.annotation.Keep
import com.galdafen.droid.picker.provider.media.MediaFile
import lazyinit.LazyFactory
import parcel.creators.MultiTypeParcelCreator
import ui.BundleInit
import ui.SectionHolder
import app.ui.ThumbnailSource

/**
 * A named section that can hold optional sources before and after it, each of which may be null.
 */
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
        // The returned holder is built empty and keeps none of this section's fields.
        return SectionHolder().also {
            // Extras are copied into a bundle of their own, not into the builder
            val store = LazyFactory.of(BundleInit.INSTANCE)
            // Null or empty extras are skipped, so the bundle is left empty.
            if (extras != null && !extras.isEmpty) {
                store.value.putAll(extras)
            }

            // Read only; not passed to the builder
            name
            selectionKey
            before
            after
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
        // The field order here (id, key, extras, name, before, after) is the order the creator
        // must read; null sources are written as null.
        out.writeString(id)
        out.writeString(selectionKey)
        out.writeBundle(extras)
        out.writeString(name)
        out.writeParcelable(before, flags)
        out.writeParcelable(after, flags)
    }
}
