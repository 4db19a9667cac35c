package com.galdafen.droid.gifmaker.glideExtension

import android.graphics.Bitmap
import android.graphics.Color
import app.glide.GlideRequests
import app.lorrelin.GlideGifFrameData
import app.media.ImageType
import app.ui2.BitmapDiskCache
import com.bumptech.glide.Glide
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.ExecutionException

@RunWith(RobolectricTestRunner::class)
class FrameLoadTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun <T> onWorker(block: () -> T): T {
        var result: Result<T>? = null
        val thread = Thread { result = runCatching(block) }
        thread.start(); thread.join()
        return result!!.getOrThrow()
    }

    // The editor's frame thumbnails: Glide hands out the app's typed requests, and a frame model
    // is read from the frame disk cache, scaled to fit the smaller requested side with its aspect
    // kept (40x20 asked at 20x10 gives 10x5); a frame the cache lacks fails.
    @Test
    fun framesLoadFromTheDiskCacheThroughTheAppsRequests() {
        val cache = BitmapDiskCache(folder.newFolder("frames").path)
        val frame = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        cache.writeBitmap(3, frame, ImageType.JPEG)
        val requests = Glide.with(RuntimeEnvironment.getApplication()) as GlideRequests

        val loaded = onWorker { requests.asBitmap().load(GlideGifFrameData(cache, 3)).submit(20, 10).get() }
        assertEquals(10, (loaded as Bitmap).width)
        assertEquals(5, loaded.height)

        val missing = onWorker { runCatching { requests.asBitmap().load(GlideGifFrameData(cache, 9)).submit(20, 10).get() } }
        assertTrue(missing.exceptionOrNull() is ExecutionException)
    }
}
