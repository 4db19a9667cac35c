package stickerkit

import com.galdafen.droid.sticker.StickerView
import gesture.RotationDetector

/**
 * Two-finger turn of a sticker view: turns the selected sticker about the point between the
 * fingers. A step held back by a snap is not taken, so the turn adds up until it leaves the snap.
 */
class RotationGestureListener(private val stickerView: StickerView) : RotationDetector.OnRotationGestureListener {

    override fun onRotationBegin(detector: RotationDetector): Boolean =
        stickerView.twoFingerScaleRotateEnabled && stickerView.currentSticker != null &&
            stickerView.currentAction == StickerAction.NONE

    override fun onRotate(detector: RotationDetector): Boolean {
        val taken = StickerView.rotateSticker(stickerView, detector.rotationDelta, detector.focusX, detector.focusY)
        stickerView.invalidateViews()
        return taken
    }

    override fun onRotationEnd(detector: RotationDetector) {
        stickerView.invalidateViews()
    }
}
