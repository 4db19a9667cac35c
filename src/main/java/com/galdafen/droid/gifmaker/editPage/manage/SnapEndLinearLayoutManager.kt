/*
 * Linear layout manager whose smooth scrolls go through a new SnapScroller built for each request;
 * it also keeps a millisecondsPerInch value, which is exposed again as scrollSpeed.
 */
package com.galdafen.droid.gifmaker.editPage.manage

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gifmaker.editor.SnapScroller

class SnapEndLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        millisecondsPerInch = 25f
    }
    constructor(context: Context?, orientation: Int) : super(context, orientation, false)


    /**
     * Kotlin runs this initializer before each secondary constructor body, so the four-argument
     * constructor ends with 25 and the orientation constructor stays at 0 until scrollSpeed is
     * set.
     */
    var millisecondsPerInch = 0f
    /** The smooth scroll speed, in milliseconds per inch (what [millisecondsPerInch] holds). */
    var scrollSpeed: Float
        get() = millisecondsPerInch
        set(value) {
            millisecondsPerInch = value
        }

    /**
     * The state argument is unused, and this manager passes 0 to SnapScroller where the grid
     * manager passes 1.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller: RecyclerView.SmoothScroller = SnapScroller(
            this,
            recyclerView.context,
            0
        )
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
