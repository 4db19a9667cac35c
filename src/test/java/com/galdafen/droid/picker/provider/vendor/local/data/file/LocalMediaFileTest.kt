/*
 * Checks two things on local media files: a LocalVideo written to a Parcel and read back through
 * its CREATOR equals the original, with duration and tags intact, and a LocalImage's thumbnail
 * cache key changes when only its modification date changes.
 */
package com.galdafen.droid.picker.provider.vendor.local.data.file

import android.net.Uri
import android.os.Parcel
import android.util.Size
import com.galdafen.droid.picker.provider.vendor.local.data.file.image.LocalImage
import com.galdafen.droid.picker.provider.vendor.local.data.file.video.LocalVideo
import java.io.File
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalMediaFileTest {

    private val uri = Uri.parse("content://media/external/video/media/42")

    @Test
    fun localVideoComesBackFromItsParcelFieldForField() {
        val video = LocalVideo(
            42L, uri, false, "clip", 2048L, "video/mp4", File("/sdcard/DCIM/clip.mp4"), File("DCIM/clip.mp4"),
            Date(1_000L), Date(2_000L), "desc", 640, 480, 90, 3_500L, "en", "cat,dog"
        )
        val parcel = Parcel.obtain()
        video.writeToParcel(parcel, 0)
        // Writing leaves the parcel position at its end, so it is rewound before the creator reads
        // the fields back in order.
        parcel.setDataPosition(0)
        val read = LocalVideo.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(video, read)
        assertEquals(3_500L, read.durationInMs)
        assertEquals("cat,dog", read.tags)
    }

    @Test
    fun anEditedImageGetsANewThumbnailCacheKey() {
        // Builds images that differ only in the second Date argument, so equal keys at 5000 and
        // different keys at 5000 versus 6000 show that date goes into the key for the same 200 by
        // 200 size.
        fun image(modified: Long) = LocalImage(
            7L, uri, false, "photo", 100L, "image/png", File("/a.png"), File("a.png"),
            Date(0L), Date(modified), "", 10, 10, 0
        )
        val size = Size(200, 200)
        assertEquals(image(5_000L).getThumbnailCacheKey(size), image(5_000L).getThumbnailCacheKey(size))
        assertNotEquals(image(5_000L).getThumbnailCacheKey(size), image(6_000L).getThumbnailCacheKey(size))
    }
}
