package com.galdafen.droid.picker.ui.data.media

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.galdafen.droid.picker.provider.media.MediaFile
import parcel.creators.MultiTypeParcelCreator

/**
 * One entry of a media file list: a media file ([Content]) or a named section header ([Section]).
 * Both carry the list id, the key the selection tracker knows the entry by and optional extras.
 */
@Keep
sealed class UiMediaFile(
    open val id: String,
    open val selectionKey: String,
    open val extras: Bundle?
) : Parcelable {

    /** Pairs a list item's id, selection key and optional extras with the media it shows. */
    @Keep
    data class Content<M : MediaFile>(
        override val id: String,
        override val selectionKey: String,
        override val extras: Bundle?,
        val media: M
    ) : UiMediaFile(id, selectionKey, extras) {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Write order is id, selection key, extras, media; MultiTypeParcelCreator(3) reads
            // them back in this order.
            out.writeString(id)
            out.writeString(selectionKey)
            out.writeBundle(extras)
            out.writeParcelable(media, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Any> = MultiTypeParcelCreator(3)
        }
    }

    /** A named section that can hold the optional media entries before and after it. */
    @Keep
    data class Section<M : MediaFile>(
        override val id: String,
        override val selectionKey: String,
        override val extras: Bundle?,
        val name: String,
        val before: Content<M>?,
        val after: Content<M>?
    ) : UiMediaFile(id, selectionKey, extras) {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The order (id, key, extras, name, before, after) is the one MultiTypeParcelCreator(4)
            // reads; null entries are written as null.
            out.writeString(id)
            out.writeString(selectionKey)
            out.writeBundle(extras)
            out.writeString(name)
            out.writeParcelable(before, flags)
            out.writeParcelable(after, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Any> = MultiTypeParcelCreator(4)
        }
    }
import android.os.Parcelable

/**
 * An item of a media list: a media file's content or a section header. The two kinds are the
 * classes of UiMediaFileContent.kt and UiMediaFileSection.kt, named here as nested types.
 */
interface UiMediaFile : Parcelable {
    val id: String
    val selectionKey: String

    typealias Content<M> = UiMediaFileContent<M>
    typealias Section<M> = UiMediaFileSection<M>
}
