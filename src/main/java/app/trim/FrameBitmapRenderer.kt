/*
 * Plays frames by drawing each frame's bitmap into the attached image view; nothing is drawn while
 * imageView is null.
 */
package app.trim

import android.graphics.Bitmap
import androidx.appcompat.widget.AppCompatImageView
import app.media6.BitmapFrame
import app.playback.ImageSourcePlayer

internal class FrameBitmapRenderer : ImageSourcePlayer() {
    var imageView : AppCompatImageView? = null

    override fun onFrame(frame: BitmapFrame) {
        imageView?.setImageBitmap(frame.bitmap as Bitmap?)
    }

    override fun filtersVisibleOnly(): Boolean {
        return false
    }
}
