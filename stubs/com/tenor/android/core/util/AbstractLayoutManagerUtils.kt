// Stand-in for the Tenor SDK's layout manager helpers (unserved): positions and span counts of
// RecyclerView layout managers, read from AndroidX's own managers.
package com.tenor.android.core.util

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

object AbstractLayoutManagerUtils {
    /** The adapter position of the last visible item, or RecyclerView.NO_POSITION. */
    @JvmStatic
    fun findLastVisibleItemPosition(layoutManager: RecyclerView.LayoutManager?): Int = when (layoutManager) {
        is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
        is StaggeredGridLayoutManager ->
            layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: RecyclerView.NO_POSITION
        else -> RecyclerView.NO_POSITION
    }

    /** The span count of a grid or staggered grid, 1 for any other manager. */
    @JvmStatic
    fun getSpanCount(layoutManager: RecyclerView.LayoutManager?): Int = when (layoutManager) {
        is GridLayoutManager -> layoutManager.spanCount
        is StaggeredGridLayoutManager -> layoutManager.spanCount
        else -> 1
    }
}
