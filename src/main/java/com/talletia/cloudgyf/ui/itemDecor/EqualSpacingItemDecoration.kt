package com.talletia.cloudgyf.ui.itemDecor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Equal [spacing] between items: [displayMode] 0 is a flowing (wrapped) list, spaced on the right
 * and bottom of each item; 1 a horizontal row, 2 a vertical column, spaced only between items.
 */
class EqualSpacingItemDecoration(private val spacing: Int, private val displayMode: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = state.itemCount - 1
        when (displayMode) {
            HORIZONTAL -> outRect.set(0, 0, if (position < last) spacing else 0, 0)
            VERTICAL -> outRect.set(0, 0, 0, if (position < last) spacing else 0)
            else -> outRect.set(0, 0, spacing, spacing)
        }
    }

    companion object {
        const val FLOW = 0
        const val HORIZONTAL = 1
        const val VERTICAL = 2
    }
}
