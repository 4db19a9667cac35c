/*
 * Smooth scroller for the editor's lists, which takes its speed and scroll direction from the
 * layout manager chosen by mode and sets where the target snaps. Mode 0 snaps the target to the
 * end on both axes. Other modes snap vertically to the start and keep the default horizontal
 * snapping. The layout manager must be of the type that matches the mode, or the casts throw.
 */
package app.gifmaker.editor

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.galdafen.droid.gifmaker.editPage.manage.SnapEndLinearLayoutManager
import com.galdafen.droid.gifmaker.editPage.manage.SnapTopGridLayoutManager

// Mode 0 drives a SnapEndLinearLayoutManager, any other mode a SnapTopGridLayoutManager.
class SnapScroller(val layoutManager: LinearLayoutManager,
                               context: Context,
                               val scrollingDirection: Int): LinearSmoothScroller(context) {
        /**
         * Milliseconds per inch divided by screen dpi gives milliseconds per pixel: 100 ms per
         * inch at 400 dpi is 0.25 ms per pixel. displayMetrics must not be null.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float =
            when (scrollingDirection) {
                0 -> {
                    (layoutManager as SnapEndLinearLayoutManager).millisecondsPerInch / displayMetrics!!.densityDpi
                }
                else -> {
                    (layoutManager as SnapTopGridLayoutManager).millisecondsPerInch / displayMetrics!!.densityDpi
                }
            }

        /**
         * The direction comes from the layout manager, so the scroller can find targets that are
         * not yet laid out.
         */
        override fun computeScrollVectorForPosition(position: Int): PointF? =
            when (scrollingDirection) {
                0 -> (layoutManager as SnapEndLinearLayoutManager).computeScrollVectorForPosition(position)
                else -> {
                    (layoutManager as SnapTopGridLayoutManager).computeScrollVectorForPosition(position)
                }
            }

        override fun getHorizontalSnapPreference(): Int =
            when (scrollingDirection) {
                0 -> {
                    SNAP_TO_END
                }
                else -> super.getHorizontalSnapPreference()
            }

        /**
         * SNAP_TO_START puts the target's top at the top of the grid, while SNAP_TO_END aligns its
         * end with the list's end.
         */
        override fun getVerticalSnapPreference(): Int =
            when (scrollingDirection) {
                0 -> {
                    SNAP_TO_END
                }
                else -> SNAP_TO_START
            }
    }
