/*
 * Grid counterpart of SnapEndLinearLayoutManager: each smooth scroll builds a new SnapScroller
 * aimed at the target position, and millisecondsPerInch is held here, also reachable as
 * scrollSpeed.
 */
package com.galdafen.droid.gifmaker.editPage.manage

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gifmaker.editor.SnapScroller

class SnapTopGridLayoutManager : GridLayoutManager {

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        millisecondsPerInch = 25f
    }
    constructor(context: Context?, spanCount: Int) : super(context, spanCount)


    /**
     * This runs before each constructor body, so the four-argument constructor leaves 25 and the
     * span-count constructor leaves 0.
     */
    var millisecondsPerInch = 0f
    /** The smooth scroll speed, in milliseconds per inch (what [millisecondsPerInch] holds). */
    var scrollSpeed: Float
        get() = millisecondsPerInch
        set(value) {
            millisecondsPerInch = value
        }

    /**
     * Passes 1 to SnapScroller where the linear manager passes 0; the state argument is ignored.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller = SnapScroller(
            this,
            recyclerView.context,
        1
        )
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
