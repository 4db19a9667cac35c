/*
 * Wraps an existing MediaFile with the local uri and File it was saved to. The wrapped file's id,
 * accent color, mime type and sample flag go to the superclass, but its uri is replaced. As a
 * thumbnail source it serves that local uri from disk, and it parcels itself as uri, file and
 * wrapped media.
 */
package com.galdafen.droid.picker.ui.data.media

import android.net.Uri
import android.os.Parcel
import android.util.Size
import androidx.annotation.Keep
import com.galdafen.droid.picker.provider.media.MediaFile
import com.galdafen.droid.picker.provider.thumbnail.MediaThumbnail
import text.join.ListJoiner
import parcel.creators.MultiTypeParcelCreator
import thumbnail.ThumbnailSource as ThumbnailProvider
import util.tagOf
import java.io.File

@Keep
data class DownloadedMediaFile(
    override val uri: Uri,
    val absoluteFile: File,
    val mediaFile: MediaFile
) : MediaFile(mediaFile.id, mediaFile.accentColor, uri, mediaFile.mimeType, mediaFile.isSample),
    ThumbnailProvider {

    companion object {
        @JvmField
        val CREATOR = MultiTypeParcelCreator(2) as android.os.Parcelable.Creator<DownloadedMediaFile>
    }

    override fun getThumbnailCacheKey(size: Size): String {
        // Key is a tag, the id and the thumbnail uri, joined with ':'
        val joiner = ListJoiner(":")
        joiner.add(tagOf(this))
        joiner.add(id)
        joiner.add(getThumbnailUri(size))
        return joiner.toString()
    }

    /**
     * Size is ignored, so every size returns the same uri and getThumbnailCacheKey builds the same
     * key for every size.
     */
    override fun getThumbnailUri(size: Size?) = uri

    override fun getThumbnailSourceType(size: Size) = MediaThumbnail.SourceType.DISK

    /*
     * Parcelable
     * --------------------------------------------- */
    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // This write order is the parcel layout; reading it back must follow uri, file, then
        // media.
        out.writeParcelable(uri, flags)
        out.writeSerializable(absoluteFile)
        out.writeParcelable(mediaFile, flags)
    }
}
