package stickerkit

import android.view.GestureDetector
import android.view.MotionEvent
import com.galdafen.droid.sticker.StickerView
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * One-finger gestures of a sticker view on its selected sticker: a drag moves it (snapping to the
 * center lines and edges), a drag that began on the scale-and-turn button scales and turns it
 * about its center, and a drag that began on the delete button only marks the touch as moved, so
 * the sticker is kept.
 */
class GestureListener(private val stickerView: StickerView) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean = stickerView.currentSticker != null

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        val sticker = stickerView.currentSticker ?: return false
        when (stickerView.currentAction) {
            StickerAction.DELETE -> stickerView.moved = true
            StickerAction.SCALE_ROTATION -> {
                val cx = sticker.centerX * stickerView.width
                val cy = sticker.centerY * stickerView.height
                // The scroll distance is the last point minus the new one.
                val oldX = e2.x + distanceX - cx
                val oldY = e2.y + distanceY - cy
                val newX = e2.x - cx
                val newY = e2.y - cy
                val oldDistance = hypot(oldX, oldY)
                if (oldDistance > 0f) StickerView.scaleSticker(stickerView, hypot(newX, newY) / oldDistance, cx, cy)
                var angle = Math.toDegrees((atan2(newY, newX) - atan2(oldY, oldX)).toDouble()).toFloat()
                if (angle > 180f) angle -= 360f else if (angle < -180f) angle += 360f
                StickerView.rotateSticker(stickerView, angle, cx, cy)
            }
            StickerAction.NONE -> stickerView.moveSticker(-distanceX, -distanceY, true, true)
        }
        stickerView.invalidateViews()
        return true
    }
}
