/*
 * Holds one search hit read from JSON and gives it to the picker as an image item that also
 * supplies its own thumbnails. The base item gets an id derived from the image id, a random int
 * drawn anew for each instance, and the large URL, else the web-format URL, else an empty uri.
 * Thumbnail choice and cache key both go through getThumbnailUri, so they always agree.
 */
package com.galdafen.droid.picker.provider.vendor.pixabay.data

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.Size
import androidx.annotation.Keep
import app.media.MediaItemBase
import app.picker.parcel.TypedParcelCreator
import app.util2.className
import com.galdafen.droid.picker.provider.thumbnail.MediaThumbnail
import kotlin.random.Random
import items.ImageItem
import json.JsonName
import R1.IdGenerator
import text.join.ListJoiner
import thumbnail.ThumbnailSource

/**
 * One image hit of the image search: its page, tags, three renditions (preview, web format,
 * large) with their sizes, the full-size URLs when given, counters and its author.
 */
@Keep
data class PixabayImage(
    @JsonName(name = "id") val imageId: Int,
    @JsonName(name = "pageURL") val pageURL: String?,
    @JsonName(name = "type") val mediaFileType: String?,
    @JsonName(name = "tags") val tags: String?,
    @JsonName(name = "previewURL") val previewURL: String?,
    @JsonName(name = "previewWidth") val previewWidth: Int?,
    @JsonName(name = "previewHeight") val previewHeight: Int?,
    @JsonName(name = "webformatURL") val webformatURL: String?,
    @JsonName(name = "webformatWidth") val webformatWidth: Int?,
    @JsonName(name = "webformatHeight") val webformatHeight: Int?,
    @JsonName(name = "largeImageURL") val largeImageURL: String?,
    @JsonName(name = "fullHDURL") val fullHDURL: String?,
    @JsonName(name = "imageURL") val imageURL: String?,
    @JsonName(name = "vectorURL") val vectorURL: String?,
    @JsonName(name = "imageWidth") val imageWidth: Int?,
    @JsonName(name = "imageHeight") val imageHeight: Int?,
    @JsonName(name = "imageSize") val imageSize: Int?,
    @JsonName(name = "views") val views: Int?,
    @JsonName(name = "downloads") val downloads: Int?,
    @JsonName(name = "collections") val collections: Int?,
    @JsonName(name = "likes") val likes: Int?,
    @JsonName(name = "comments") val comments: Int?,
    @JsonName(name = "user_id") val userId: Int?,
    @JsonName(name = "user") val user: String?,
    @JsonName(name = "userImageURL") val userImageURL: String?,
) : MediaItemBase(
    IdGenerator.uuidOf(imageId),
    Random.nextInt(),
    (largeImageURL ?: webformatURL)?.let { Uri.parse(it) } ?: Uri.EMPTY,
    "image/*"
), ImageItem, ThumbnailSource {

    // Returns NETWORK for every request; the size is not consulted.
    override fun getThumbnailSourceType(size: Size): MediaThumbnail.SourceType = MediaThumbnail.SourceType.NETWORK

    /** The preview when it covers the requested size, else the web-format rendition. */
    override fun getThumbnailUri(size: Size?): Uri? {
        // The preview counts only when a size is given and fits both preview dimensions; a missing
        // dimension counts as 0. Example: preview 150x99 and a 120x80 request picks the preview,
        // while a 200x80 request falls to web format.
        val preview = previewURL?.takeIf {
            size != null && size.width <= (previewWidth ?: 0) && size.height <= (previewHeight ?: 0)
        }
        // The preview URL is the last resort even when it is too small; the result is null only
        // when neither URL exists.
        return (preview ?: webformatURL ?: previewURL)?.let { Uri.parse(it) }
    }

    // Parts are the class name, the id and the chosen URL, joined with ':'. Requests that pick
    // different renditions get different keys, and with no URL only the first two parts remain.
    override fun getThumbnailCacheKey(size: Size): String {
        val joiner = ListJoiner(":")
        joiner.append(this.className)
        joiner.append(id)
        getThumbnailUri(size)?.let { joiner.append(it) }
        return joiner.toString()
    }

    override fun describeContents() = 0

    /** The layout the shared creator reads: nullable Ints as a 0/1 flag then the value. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null takes one int (0); a present value takes two (1, then the value).
        fun Parcel.putOptionalInt(value: Int?) {
            if (value == null) writeInt(0) else { writeInt(1); writeInt(value) }
        }
        // This write order is the parcel layout, so a field added, dropped or moved changes what
        // the creator must read.
        dest.writeInt(imageId)
        dest.writeString(pageURL)
        dest.writeString(mediaFileType)
        dest.writeString(tags)
        dest.writeString(previewURL)
        dest.putOptionalInt(previewWidth)
        dest.putOptionalInt(previewHeight)
        dest.writeString(webformatURL)
        dest.putOptionalInt(webformatWidth)
        dest.putOptionalInt(webformatHeight)
        dest.writeString(largeImageURL)
        dest.writeString(fullHDURL)
        dest.writeString(imageURL)
        dest.writeString(vectorURL)
        // These nine nullable counts and sizes follow in this order, each written as a flag and
        // then its value.
        listOf(imageWidth, imageHeight, imageSize, views, downloads, collections, likes, comments, userId)
            .forEach { dest.putOptionalInt(it) }
        dest.writeString(user)
        dest.writeString(userImageURL)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PixabayImage> = TypedParcelCreator(3) as Parcelable.Creator<PixabayImage>
    }
}
