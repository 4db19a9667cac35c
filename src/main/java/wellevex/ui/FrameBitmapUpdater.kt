/*
 * Puts each frame's bitmap on screen for one of two hosts chosen by kind: 0 casts target to
 * AiGifResultActivity and sets its badge, while any other value casts it to
 * PhotoSlideshowFragment, sets its image view and notifies it.
 */
package wellevex.ui

import android.graphics.Bitmap
import app.obdelia.PhotoSlideshowFragment
import app.media6.BitmapFrame
import app.playback.FramePlayer
import com.galdafen.droid.gifmaker.aiGifGenerator.AiGifResultActivity

internal class FrameBitmapUpdater(private val kind: Int, private val target: Any) : FramePlayer() {
    override fun onFrame(frame: BitmapFrame) {
        when (kind) {
            0 -> (target as AiGifResultActivity).binding.badge.setImageBitmap(frame.bitmap as Bitmap?)
            else -> {
                val fragment = target as PhotoSlideshowFragment
                fragment.imageView.setImageBitmap(frame.bitmap as Bitmap?)
                fragment.onFrameDisplayed()
            }
        }
    }
}
