// Stand-in for pl.droidsonroids.gif.GifDrawable of android-gif-drawable (not served here), with
// the members callers use under their minified names: c (number of frames), d (recycle) and
// e (seek to a frame and get it). It decodes with Glide's GIF decoder (StandardGifDecoder).
package pl.droidsonroids.gif

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import java.io.IOException

class GifDrawable(resolver: ContentResolver, uri: Uri) {

    private val decoder = StandardGifDecoder(FreshBitmapProvider())

    /** Index of the frame in [currentFrame]. */
    private var currentIndex = 0

    /** Whether the drawable animates by itself; frames are then read only through e. */
    var isRunning = false
        private set

    /** The frame shown now (the first one after loading). */
    var currentFrame: Bitmap
        private set

    init {
        val bytes = resolver.openInputStream(uri)?.use { it.readBytes() }
            ?: throw IOException("Cannot open $uri")
        val status = decoder.read(bytes)
        if (status != GifDecoder.STATUS_OK || decoder.frameCount == 0) {
            throw IOException("Cannot decode the GIF at $uri (status $status)")
        }
        decoder.advance()
        currentFrame = decoder.nextFrame ?: throw IOException("Cannot decode the first frame of $uri")
    }

    fun stop() {
        isRunning = false
    }

    /** The number of frames. */
    fun c(): Int = decoder.frameCount

    /** Frees the decoder; the drawable cannot be used afterwards. */
    fun d() {
        decoder.clear()
    }

    /**
     * The frame at [index] (0 to c() - 1): frames are decoded in order, so going back starts again
     * from the first frame.
     */
    fun e(index: Int): Bitmap {
        require(index in 0 until decoder.frameCount) { "Frame index $index out of 0..${decoder.frameCount - 1}" }
        if (index < currentIndex) {
            decoder.resetFrameIndex()
            decoder.advance()
            currentFrame = decoder.nextFrame ?: throw IllegalStateException("Cannot decode frame 0")
            currentIndex = 0
        }
        while (currentIndex < index) {
            decoder.advance()
            currentFrame = decoder.nextFrame ?: throw IllegalStateException("Cannot decode frame ${currentIndex + 1}")
            currentIndex++
        }
        return currentFrame
    }

    /** Gives the decoder new bitmaps and arrays; nothing is pooled. */
    private class FreshBitmapProvider : GifDecoder.BitmapProvider {
        override fun obtain(width: Int, height: Int, config: Bitmap.Config): Bitmap =
            Bitmap.createBitmap(width, height, config)

        override fun release(bitmap: Bitmap) {
            bitmap.recycle()
        }

        override fun obtainByteArray(size: Int): ByteArray = ByteArray(size)

        override fun release(bytes: ByteArray) = Unit

        override fun obtainIntArray(size: Int): IntArray = IntArray(size)

        override fun release(array: IntArray) = Unit
    }
}
