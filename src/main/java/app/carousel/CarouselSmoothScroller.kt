/*
 * Smooth scroller whose mode picks its behaviour: modes 0 and 1 set a fixed time per pixel scaled
 * by screen density, mode 2 never moves, and other modes keep the default behaviour.
 */
package app.carousel

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import com.google.android.material.carousel.CarouselLayoutManager

class CarouselSmoothScroller(
    context: Context?, val mode: Int
) :
    LinearSmoothScroller(context) {
    /**
     * The layout manager argument is ignored; this constructor always yields mode 2.
     */
    constructor(layoutManager: CarouselLayoutManager, context: Context?) : this(
        context, 2
    )

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = when (mode) {
        // Returns milliseconds per pixel: at 400 dpi this is 0.1, so 1000 pixels take about 100
        // ms, while mode 1 at the same density gives 0.25 ms per pixel.
        0 -> 40f / displayMetrics.densityDpi
        1 -> 100f / displayMetrics.densityDpi
        else -> super.calculateSpeedPerPixel(displayMetrics)
    }

    // Mode 2 never scrolls: no distance and no direction.
    override fun calculateDyToMakeVisible(view: View, snapPreference: Int) = when (mode) {
        2 -> 0
        else -> super.calculateDyToMakeVisible(view, snapPreference)
    }

    override fun calculateDxToMakeVisible(view: View, snapPreference: Int) = when (mode) {
        2 -> 0
        else -> super.calculateDxToMakeVisible(view, snapPreference)
    }

    override fun computeScrollVectorForPosition(targetPosition: Int) = when (mode) {
        2 -> null
        else -> super.computeScrollVectorForPosition(targetPosition)
    }
}
