/*
 * Models a fake picker video with the same fields as the test image, plus a duration in
 * milliseconds. Its id comes from the collection and position. It round-trips through a Parcel in
 * a fixed field order shared by writeToParcel and CREATOR. VideoItem reads the duration through
 * durationInMs.
 */
package com.galdafen.droid.picker.provider.vendor.test.data.video

import helpers.FragmentHelper
import R1.IdGenerator
import items.MediaItem
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.Size
import androidx.annotation.Keep
import com.galdafen.droid.picker.provider.media.MediaFile
import com.galdafen.droid.picker.provider.thumbnail.MediaThumbnail.SourceType
import kotlin.random.Random
import items.VideoItem
import java.util.UUID

@Keep
data class TestVideo(
    val title: String,
    val section: String,
    override val position: Int,
    val width: Int,
    val height: Int,
    override val accentColor: Int,
    val collectionId: UUID?,
    val duration: Long,
    val size: Long
) : MediaFile(
    // Id is derived from the collection and position, falling back to the position alone
    id = collectionId?.let { FragmentHelper.uuidFromName("${collectionId}_$position") }
        ?: IdGenerator.uuidFromPosition(position),
    accentColor = Random.nextInt(),
    uri = Uri.EMPTY,
    mimeType = "video/*",
    false
), MediaItem, VideoItem {
    // Serves the constructor's duration to VideoItem. The lazy delegate computes it on first
    // access and returns that value afterwards.
    override val durationInMs: Long by lazy {
        duration
    }

    // Reports in-memory thumbnails for every requested size.
    override fun getThumbnailSourceType(size: Size): SourceType = SourceType.MEMORY

    // Duration is written before size. Both are Longs, so swapping the order on one side would
    // silently exchange them rather than fail.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(section)
        out.writeInt(position)
        out.writeInt(width)
        out.writeInt(height)
        out.writeInt(accentColor)
        out.writeSerializable(collectionId)
        out.writeLong(duration)
        out.writeLong(size)
    }

    // Returns 0 because the parcel carries no file descriptors.
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TestVideo> = object : Parcelable.Creator<TestVideo> {
            // Reads in write order, with duration before size. The !! throws if a string comes
            // back null.
            override fun createFromParcel(parcel: Parcel): TestVideo = TestVideo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readSerializable() as UUID?,
                parcel.readLong(),
                parcel.readLong()
            )

            // Returns an all-null array of the requested length.
            override fun newArray(size: Int): Array<TestVideo?> = arrayOfNulls(size)
        }
    }
}
