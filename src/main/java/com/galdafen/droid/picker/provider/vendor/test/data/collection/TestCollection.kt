/*
 * Models a collection of media files whose id and cacheKey both come from its title and position.
 * Its thumbnail is drawn on demand: a bitmap filled with accentColor, with the position number
 * centred in white bold text. That thumbnail is cached under a key built from exactly the values
 * the drawing reads. Parcelling keeps only the three constructor fields, in one order shared by
 * writeToParcel and CREATOR.
 */
package com.galdafen.droid.picker.provider.vendor.test.data.collection

import helpers.FragmentHelper
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.util.Size
import androidx.annotation.Keep
import app.util2.className
import com.galdafen.droid.picker.provider.media.MediaCollection
import com.galdafen.droid.picker.provider.thumbnail.MediaThumbnail
import random.RandomSource
import text.join.ListJoiner
import collections.CollectionItem
import java.util.UUID

/**
 * Side length in pixels used for both width and height when no size is requested.
 */
private const val THUMBNAIL_DEFAULT_SIZE = 512

@Keep
data class TestCollection(
    override val numberOfMediaFiles: Int,
    val position: Int,
    override val title: String
) : MediaCollection(
    FragmentHelper.uuidFromName("${title}_$position"),
    RandomSource.nextInt(),
    title,
    numberOfMediaFiles
), CollectionItem {
    /**
     * nameUUIDFromBytes yields a name-based UUID, so the same title and position, such as
     * "Jazz_2", give the same key on every run.
     */
    override val cacheKey: UUID by lazy { UUID.nameUUIDFromBytes("${title}_$position".toByteArray()) }

    /**
     * Each call allocates a fresh bitmap, which then belongs to the caller; a null size gives
     * 512x512.
     */
    override suspend fun getThumbnailBitmap(context: Context, size: Size?): Bitmap {
        val width = size?.width ?: THUMBNAIL_DEFAULT_SIZE
        val height = size?.height ?: THUMBNAIL_DEFAULT_SIZE

        // The text size is a quarter of the shorter side, so 512x256 gives 64f.
        val numberTextDefaultSize = minOf(width, height) / 4f

        val numberTextPaint = Paint(ANTI_ALIAS_FLAG).apply {
            textSize = numberTextDefaultSize
            textAlign = Paint.Align.CENTER
            typeface = Typeface.DEFAULT_BOLD
            color = Color.WHITE
        }

        val bgPaint = Paint(ANTI_ALIAS_FLAG).apply {
            color = accentColor
        }

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        Canvas(bitmap).also {
            it.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint)
            // Shift the baseline so the number is vertically centred.
            it.drawText(
                position.toString(),
                width / 2f,
                (height / 2f) - ((numberTextPaint.ascent() + numberTextPaint.descent()) / 2f),
                numberTextPaint
            )
        }

        return bitmap
    }

    /**
     * The key holds size, accentColor and position because those are everything the drawing reads.
     * Title and numberOfMediaFiles are left out, so collections differing only in those share one
     * cached thumbnail.
     */
    override fun getThumbnailCacheKey(size: Size): String = ListJoiner(":").apply {
        append(this@TestCollection.className)
        append(size.width)
        append(size.height)
        append(accentColor)
        append(position)
    }.toString()

    override fun getThumbnailSourceType(size: Size) = MediaThumbnail.SourceType.MEMORY

    override fun describeContents(): Int = 0

    /**
     * The write order must match the reads in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(numberOfMediaFiles)
        out.writeInt(position)
        out.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TestCollection> = object : Parcelable.Creator<TestCollection> {
            // The title is read with !!, so a null string in the parcel throws
            // NullPointerException.
            override fun createFromParcel(parcel: Parcel) = TestCollection(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<TestCollection>(size)
        }
    }
}
