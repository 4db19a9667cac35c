/*
 * Runs MediaProcessor on three small PNG files with a maximum of 2 frames and checks the result it
 * hands back: only the first two inputs are kept, with frame ids 0 and 1 and the photos' own 40 by
 * 30 size.
 */
package processing

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import app.dispatch5.ItemQuery
import app.dispatch5.ResultCallback
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediaProcessorTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * The callback is set before the start block runs, since the result arrives only through it.
     * The loop then waits up to 10 seconds, and result!! fails the test if nothing arrives by
     * then.
     */
    private fun awaitResult(processor: MediaProcessor, start: MediaProcessor.() -> Unit): ItemQuery {
        var result: ItemQuery? = null
        processor.callback = ResultCallback { result = it }
        processor.start()
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            // Under Robolectric, work posted to the main looper runs only when it is idled, so
            // each turn of the loop lets a posted result reach the callback.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result!!
    }

    @Test
    fun photosBeyondMaxFrameAreLeftOutAndEachKeptPhotoIsOneFrame() {
        val photos = (0 until 3).map { i ->
            folder.newFile("p$i.png").apply {
                outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        val out = folder.newFolder("photo_frames")
        val frames = awaitResult(MediaProcessor(RuntimeEnvironment.getApplication())) {
            // The last argument, 2, caps the frames, so the third photo is left out.
            processPhotos(photos.map { Uri.fromFile(it) }, out.path, 2)
        }

        assertEquals(photos.take(2).map { Uri.fromFile(it) }, frames.inputUris)
        assertEquals(listOf(0, 1), frames.frameIds)
        assertEquals(40 to 30, frames.frameWidth to frames.frameHeight)
    }
}
