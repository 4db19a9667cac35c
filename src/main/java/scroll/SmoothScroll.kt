package scroll

import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls smoothly until the item at [position] is fully shown. [speed] is the time in
 * milliseconds one inch of scrolling takes (25 in RecyclerView's default scroller); larger is
 * slower.
 */
fun RecyclerView.smoothScrollToItem(position: Int, speed: Float) {
    val manager = layoutManager ?: return
    val scroller = object : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = speed / displayMetrics.densityDpi
    }
    scroller.targetPosition = position
    manager.startSmoothScroll(scroller)
}
