/*
 * Models a fake picker image with title, section, dimensions, color, optional collection and byte
 * size. Its id comes from the collection and position, and it round-trips through a Parcel:
 * writeToParcel and CREATOR must read and write fields in the same order.
 */
package com.galdafen.droid.picker.provider.vendor.test.data.image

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
import items.ImageItem
import java.util.UUID

@Keep
data class TestImage(
    val title: String,
    val section: String,
    override val position: Int,
    val width: Int,
    val height: Int,
    override val accentColor: Int,
    val collectionId: UUID?,
    val size: Long
) : MediaFile(
    // Id is derived from the collection and position, falling back to the position alone
    id = collectionId?.let { FragmentHelper.uuidFromName("${collectionId}_$position") }
        ?: IdGenerator.uuidFromPosition(position),
    accentColor = accentColor,
    uri = Uri.EMPTY,
    mimeType = "image/*",
    false
), MediaItem, ImageItem {
    // Reports in-memory thumbnails for every requested size.
    override fun getThumbnailSourceType(size: Size): SourceType = SourceType.MEMORY

    // Field order here must match createFromParcel exactly, or every later value shifts.
    // collectionId is written as a Serializable so that a null survives the round trip.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(section)
        out.writeInt(position)
        out.writeInt(width)
        out.writeInt(height)
        out.writeInt(accentColor)
        out.writeSerializable(collectionId)
        out.writeLong(size)
    }

    // Returns 0 because the parcel carries no file descriptors.
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TestImage> = object : Parcelable.Creator<TestImage> {
            // Reads in write order. The !! throws if a string comes back null.
            override fun createFromParcel(parcel: Parcel): TestImage = TestImage(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readSerializable() as UUID?,
                parcel.readLong()
            )

            // Returns an all-null array of the requested length.
            override fun newArray(size: Int): Array<TestImage?> = arrayOfNulls(size)
        }
    }
}
