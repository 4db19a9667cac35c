package scale

import android.view.ScaleGestureDetector
import com.galdafen.droid.gifmaker.editPage.zoom.ZoomView
import com.galdafen.droid.gifmaker.editPage.zoom.ZoomView.Companion.applyZoomScale

/**
 * Pinch handling of the zoom view (kind 1): each scale step resizes the zoom area about the
 * pinch focus.
 */
class ScaleListener(private val kind: Int, private val zoomView: ZoomView) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        if (kind != 1 || zoomView.width <= 0 || zoomView.height <= 0) return false
        zoomView.applyZoomScale(detector.scaleFactor, detector.focusX, detector.focusY)
        return true
    }
}
