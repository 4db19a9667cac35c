package com.galdafen.droid.picker.provider.vendor.pixabay.data

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.Size
import androidx.annotation.Keep
import com.galdafen.droid.picker.provider.thumbnail.MediaThumbnail
import com.galdafen.droid.picker.provider.vendor.pixabay.data.params.Videos
import R1.IdGenerator
import json.JsonName
import app.media.MediaItemBase as BaseMedia
import app.util2.className
import text.join.ListJoiner
import thumbnail.ThumbnailSource
import kotlin.random.Random
import items.VideoItem
import kotlinx.parcelize.parcelableCreator

@Keep
data class PixabayVideo(
    @JsonName(name = "id") val videoId: Int,
    @JsonName(name = "pageURL") val pageURL: String?,
    @JsonName(name = "type") val mediaFileType: String?,
    @JsonName(name = "tags") val tags: String?,
    @JsonName(name = "duration") val duration: Int?,
    @JsonName(name = "videos") val videos: Videos?,
    @JsonName(name = "views") val views: Int?,
    @JsonName(name = "downloads") val downloads: Int?,
    @JsonName(name = "likes") val likes: Int?,
    @JsonName(name = "comments") val comments: Int?,
    @JsonName(name = "user_id") val userId: Int?,
    @JsonName(name = "user") val user: String?,
    @JsonName(name = "userImageURL") val userImageURL: String?,
) : BaseMedia(
    IdGenerator.uuidOf(videoId),
    Random.nextInt(),
    videos.mediaUriOf(),
    "video/*"
), VideoItem, ThumbnailSource {
    companion object {
        /**
         * Uses the item that getItem(null) returns and parses its url; if videos, that item or its
         * url is null, the result is Uri.EMPTY.
         */
        private fun Videos?.mediaUriOf(): Uri {
            val item = this?.getItem(null)
            val url = item?.url

            return if (this == null || item == null || url == null) {
                Uri.EMPTY
            } else {
                Uri.parse(url)
            }
        }

        // Optional values are stored as a 0/1 presence flag followed by the value.
        private fun Parcel.putOptionalInt(value: Int?) {
            if (value == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(value)
            }
        }

        /**
         * A flag of 0 yields null without reading further, and any other flag reads the value. For
         * example, putOptionalInt(5) writes 1 then 5, and putOptionalInt(null) writes only 0.
         */
        private fun Parcel.getOptionalInt(): Int? {
            return if (readInt() == 0) null else readInt()
        }

        /**
         * Videos writes itself without a class name, so it is read back through its creator rather
         * than through readParcelable.
         */
        private fun Parcel.putOptionalVideos(value: Videos?, flags: Int) {
            if (value == null) {
                writeInt(0)
            } else {
                writeInt(1)
                value.writeToParcel(this, flags)
            }
        }

        private fun Parcel.getOptionalVideos(): Videos? {
            return if (readInt() == 0) null else parcelableCreator<Videos>().createFromParcel(this)
        }

        object _VersionHelper: Parcelable.Creator<PixabayVideo> {
            /**
             * Fields are read in exactly the order writeToParcel writes them. The random Int
             * passed to the base class is chosen afresh here, so it is not carried over from the
             * parcelled instance.
             */
            override fun createFromParcel(source: Parcel): PixabayVideo {
                return PixabayVideo(
                    videoId = source.readInt(),
                    pageURL = source.readString(),
                    mediaFileType = source.readString(),
                    tags = source.readString(),
                    duration = source.getOptionalInt(),
                    videos = source.getOptionalVideos(),
                    views = source.getOptionalInt(),
                    downloads = source.getOptionalInt(),
                    likes = source.getOptionalInt(),
                    comments = source.getOptionalInt(),
                    userId = source.getOptionalInt(),
                    user = source.readString(),
                    userImageURL = source.readString(),
                )
            }

            override fun newArray(size: Int): Array<PixabayVideo?> = arrayOfNulls(size)
        }
        @JvmField
        val CREATOR: Parcelable.Creator<PixabayVideo> = _VersionHelper
    }

    /**
     * Splits tags on ", ", uppercases the first character of each part and joins the parts with
     * spaces, so "nature, sea water" becomes "Nature Sea water". Null tags give an empty title,
     * and the value is computed once.
     */
    private val titleDelegate by lazy {
        tags.orEmpty().split(", ").joinToString(" ") { it.replaceFirstChar { ch ->
            ch.uppercaseChar()
        } }
    }
    val title: String get() = titleDelegate

    private  val durationInMsDelegate by lazy {
        // Converts seconds to milliseconds, so 12 becomes 12000, and a missing duration becomes
        // -1.
        duration?.times(1000L) ?: -1L
    }
    override val durationInMs: Long get() = durationInMsDelegate

    /**
     * The answer is NETWORK whatever size is asked for.
     */
    override fun getThumbnailSourceType(size: Size): MediaThumbnail.SourceType {
        return MediaThumbnail.SourceType.NETWORK
    }

    /**
     * The thumbnail depends on which item getItem picks for the size, and the result is null when
     * there are no videos, no item or no thumbnail.
     */
    override fun getThumbnailUri(size: Size?): Uri? {
        val item = videos?.getItem(size) ?: return null
        return item.thumbnail?.let { Uri.parse(it) }
    }

    /**
     * Builds the key from the class name, id and, when there is one, the thumbnail URI for this
     * size, joined with ":", so sizes that map to different thumbnails get different keys.
     */
    override fun getThumbnailCacheKey(size: Size): String {
        val joiner = ListJoiner(":")
        joiner.append(this.className)
        joiner.append(id)

        getThumbnailUri(size)?.let {
            joiner.append(it)
        }
        return joiner.toString()
    }

    override fun describeContents() = 0

    /**
     * Ints use the presence flag, strings rely on writeString accepting null, and the order must
     * match createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(videoId)
        dest.writeString(pageURL)
        dest.writeString(mediaFileType)
        dest.writeString(tags)
        dest.putOptionalInt(duration)
        dest.putOptionalVideos(videos, flags)
        dest.putOptionalInt(views)
        dest.putOptionalInt(downloads)
        dest.putOptionalInt(likes)
        dest.putOptionalInt(comments)
        dest.putOptionalInt(userId)
        dest.writeString(user)
        dest.writeString(userImageURL)
    }
}
