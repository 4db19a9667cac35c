/*
 * Shows each delivered frame in an ImagePlayerView. A null bitmap or a missing view drops the
 * frame. Otherwise the bitmap goes to the view's renderer, together with the current index read
 * under frameLock and the last index, and a redraw is requested.
 */
package app.playback

import android.graphics.Bitmap
import com.galdafen.droid.gifmaker.editPage.imagePlayer.view.ImagePlayerView
import app.media6.BitmapFrame

class PlayerFrameSink : ImageSourcePlayer() {
    var imageView: ImagePlayerView? = null

    override fun filtersVisibleOnly(): Boolean = true

    override fun onFrame(frame: BitmapFrame) {
        val bitmap = (frame.bitmap as Bitmap?) ?: return
        val view = imageView ?: return
        val currentIndex: Int
        synchronized(frameLock) {
            currentIndex = frameCounter.currentIndex
        }
        val count: Int = frameCounter.maxIndex
        view.gifRenderer.apply {
            captureRenderer.updateBitmap(bitmap)
            outputWidth = currentIndex
            outputHeight = count
            reset()
        }
        view.requestRedraw()
    }
}
