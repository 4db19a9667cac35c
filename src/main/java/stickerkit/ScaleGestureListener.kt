package stickerkit

import android.view.ScaleGestureDetector
import com.galdafen.droid.sticker.StickerView

/**
 * Two-finger pinch of a sticker view: scales the selected sticker about the point between the
 * fingers. A step held back by a snap is not taken, so the pinch adds up until it leaves the snap.
 */
class ScaleGestureListener(private val stickerView: StickerView) : ScaleGestureDetector.OnScaleGestureListener {

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean =
        stickerView.twoFingerScaleRotateEnabled && stickerView.currentSticker != null &&
            stickerView.currentAction == StickerAction.NONE

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val taken = StickerView.scaleSticker(stickerView, detector.scaleFactor, detector.focusX, detector.focusY)
        stickerView.invalidateViews()
        return taken
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        stickerView.invalidateViews()
    }
}
