/*
 * Grid layout manager that records the vertical delta of its most recent scroll request.
 */
package com.galdafen.droid.gifmaker.editPage.sticker

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MyGridlayoutManager : GridLayoutManager {

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)
    constructor(spanCount: Int) : super(null, spanCount)

    var lastScrollDistance = 0

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val superClass: Int = super.scrollVerticallyBy(dy, recycler, state)
        // Stores the requested dy, not the consumed distance that super returns: at the end of the
        // list a dy of 40 may consume 0, yet 40 is still recorded here.
        lastScrollDistance = dy
        return superClass
    }
}
