package gesture

import android.view.GestureDetector
import android.view.MotionEvent
import com.galdafen.droid.gifmaker.editPage.zoom.ZoomView
import com.galdafen.droid.gifmaker.editPage.zoom.ZoomView.Companion.applyZoomScale

/**
 * Scroll handling of the zoom view (kind 1): a drag that starts on the scale bar in the zoom
 * area's bottom-right corner resizes the area about its top-left corner; any other drag moves the
 * area. ZoomView brings the area back inside its bounds when the touch ends.
 */
class GestureListener(private val kind: Int, private val zoomView: ZoomView) :
    GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean = kind == 1

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (kind != 1 || e1 == null || zoomView.width <= 0 || zoomView.height <= 0) return false
        with(zoomView) {
            val onScaleBar = e1.x >= zoomRight - scaleBarSize && e1.x <= zoomRight + extraTouchSpaceForZoomBar &&
                e1.y >= zoomBottom - scaleBarSize && e1.y <= zoomBottom + extraTouchSpaceForZoomBar
            if (onScaleBar) {
                // Dragging the corner right by d widens the area by d; the height follows the
                // view's aspect ratio.
                if (zoomWidth > 0f) applyZoomScale((zoomWidth - distanceX) / zoomWidth, zoomLeft, zoomTop)
            } else {
                val dx = distanceX / width
                zoomLeftNorm -= dx
                zoomRightNorm -= dx
                zoomTopNorm -= distanceY / height
            }
        }
        return true
    }
}
