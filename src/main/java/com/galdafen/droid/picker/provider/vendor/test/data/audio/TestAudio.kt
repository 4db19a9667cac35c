package com.galdafen.droid.picker.provider.vendor.test.data.audio

import helpers.FragmentHelper
import R1.IdGenerator
import items.MediaItem
import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.Size
import androidx.annotation.Keep
import com.galdafen.droid.picker.provider.media.MediaFile
import com.galdafen.droid.picker.provider.thumbnail.MediaThumbnail
import com.bumptech.glide.c_2
import random.RandomSource
import metrics.MediaMetrics
import java.util.UUID

/**
 * The first superclass argument picks the id. With collectionId c and position 3, the name "c_3"
 * goes to FragmentHelper.uuidFromName. With a null collectionId, only the position goes to
 * IdGenerator.uuidFromPosition.
 */
@Keep
data class TestAudio(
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
    collectionId?.let { FragmentHelper.uuidFromName("${it}_$position") } ?: IdGenerator.uuidFromPosition(position),
    RandomSource.nextInt(),
    checkNotNull(Uri.EMPTY),
    "audio/*",
    false
), MediaItem, MediaMetrics {
    // Returns duration unchanged, with no unit conversion. The lazy delegate just caches it on
    // first read.
    override val durationInMs: Long by lazy { duration }

    override suspend fun getThumbnailBitmap(context: Context, size: Size?) = c_2.q(this, size)
    override fun getThumbnailCacheKey(size: Size) = c_2.r(this, size)
    override fun getThumbnailSourceType(size: Size) = MediaThumbnail.SourceType.MEMORY

    override fun describeContents() = 0

    // The order here must match the reads in createFromParcel exactly; swapping any two writes
    // shifts every later value. collectionId is written as a Serializable so a null survives the
    // round trip.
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

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TestAudio> = object : Parcelable.Creator<TestAudio> {
            // Both strings are read with !!, so a parcel holding a null title or section throws
            // NullPointerException here.
            override fun createFromParcel(parcel: Parcel) = TestAudio(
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

            override fun newArray(size: Int) = arrayOfNulls<TestAudio>(size)
        }
    }
}
