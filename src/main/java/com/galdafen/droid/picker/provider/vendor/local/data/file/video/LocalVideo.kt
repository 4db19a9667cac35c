/*
 * Models one video from the device media store as an immutable data class: the shared file fields
 * go to LocalMediaFile, the video metadata stays here, and the class also serves as a thumbnail
 * source and a Parcelable. Thumbnails come from disk at the video's own uri, under a cache key
 * that includes the modification time. writeToParcel and CREATOR must list the fields in the same
 * order, and accentColor is not parcelled, so each construction, including unparcelling, draws a
 * new value from RandomSource.
 */
package com.galdafen.droid.picker.provider.vendor.local.data.file.video

import serialization.FieldName

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Size

import androidx.annotation.Keep

import com.galdafen.droid.picker.provider.thumbnail.MediaThumbnail
import com.galdafen.droid.picker.provider.vendor.local.data.file.LocalMediaFile

import text.join.ListJoiner as KeyJoiner

import app.util2.className

import random.RandomSource

import java.io.File
import java.util.Date

import items.VideoItem

import thumbnail.ThumbnailSource as VideoMediaFile

@Keep
data class LocalVideo(
    @FieldName(name = "media_store_id") override val mediaStoreId: Long,
    @FieldName(name = "uri") override val uri: Uri,
    @FieldName(name = "is_sample") override val isSample: Boolean,
    @FieldName(name = "title") override val title: String,
    @FieldName(name = "size") override val size: Long,
    @FieldName(name = "mime_type") override val mimeType: String,
    @FieldName(name = "absolute_file") override val absoluteFile: File,
    @FieldName(name = "relative_file") override val relativeFile: File,
    @FieldName(name = "added_date") override val addedDate: Date,
    @FieldName(name = "modified_date") override val modifiedDate: Date,
    @FieldName(name = "description") val description: String,
    @FieldName(name = "width") val width: Int,
    @FieldName(name = "height") val height: Int,
    @FieldName(name = "orientation") val orientation: Int,
    @FieldName(name = "duration") val duration: Long,
    @FieldName(name = "language") val language: String,
    @FieldName(name = "tags") val tags: String
) : LocalMediaFile(
    uri = uri,
    accentColor = RandomSource.nextInt(),
    mimeType = mimeType,
    isSample = isSample,
    title = title,
    size = size,
    mediaStoreId = mediaStoreId,
    absoluteFile = absoluteFile,
    relativeFile = relativeFile,
    addedDate = addedDate,
    modifiedDate = modifiedDate
), VideoMediaFile, VideoItem {

    /**
     * Hands back the duration constructor value unchanged; it is computed once, on first access.
     */
    override val durationInMs: Long by lazy { duration }

    /**
     * Points at the external-storage video collection of MediaStore, whatever this item's own uri
     * is.
     */
    override val externalContentUri: Uri
        get() = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

    /**
     * Joins the class name, id, modification time in epoch milliseconds and thumbnail uri with
     * ":". Since getThumbnailUri ignores size, every size gets the same key. Any edit that changes
     * modifiedDate changes the key, so an older cached thumbnail is not reused.
     */
    override fun getThumbnailCacheKey(size: Size) =
        KeyJoiner(":").apply {
            append(className)
            append(this@LocalVideo.id)
            append(this@LocalVideo.modifiedDate.time)
            append(this@LocalVideo.getThumbnailUri(size))
        }.toString()

    /**
     * Every size is served from disk.
     */
    override fun getThumbnailSourceType(size: Size) = MediaThumbnail.SourceType.DISK

    /**
     * Returns the item's own uri for any size, including null.
     */
    override fun getThumbnailUri(size: Size?) = uri

    /**
     * No special objects such as file descriptors are flagged.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(this.mediaStoreId)
        out.writeParcelable(this.uri, flags)
        // Parcel has no boolean write here, so true goes out as 1 and false as 0; CREATOR reads
        // any non-zero value as true.
        out.writeInt(if (this.isSample) 1 else 0)
        out.writeString(this.title)
        out.writeLong(this.size)
        out.writeString(this.mimeType)
        // File and Date are written through Java serialization, so CREATOR must cast them back to
        // the same types.
        out.writeSerializable(this.absoluteFile)
        out.writeSerializable(this.relativeFile)
        out.writeSerializable(this.addedDate)
        out.writeSerializable(this.modifiedDate)
        out.writeString(this.description)
        out.writeInt(this.width)
        out.writeInt(this.height)
        out.writeInt(this.orientation)
        out.writeLong(this.duration)
        out.writeString(this.language)
        out.writeString(this.tags)
    }

    companion object {
        // Reads the fields in the same order writeToParcel writes them.
        @JvmField
        val CREATOR: Parcelable.Creator<LocalVideo> = object : Parcelable.Creator<LocalVideo> {
            // A null uri or string in the parcel makes the !! assertions throw instead of building
            // a partial object.
            override fun createFromParcel(parcel: Parcel) = LocalVideo(
                parcel.readLong(),
                parcel.readParcelable<Uri>(LocalVideo::class.java.classLoader)!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readSerializable() as File,
                parcel.readSerializable() as File,
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!
            )

            // Slots start empty for the framework to fill.
            override fun newArray(size: Int): Array<LocalVideo?> = arrayOfNulls(size)
        }
    }
}
