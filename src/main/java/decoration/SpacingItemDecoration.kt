package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of [spacing] pixels between the items of a list. Mode 0 (grids) gives every item half
 * the spacing on each side, so neighbours are [spacing] apart; any other mode puts the spacing only
 * before every item but the first, along the list.
 */
class SpacingItemDecoration(private val spacing: Int, private val mode: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (mode == 0) {
            val half = spacing / 2
            outRect.set(half, half, spacing - half, spacing - half)
            return
        }
        if (position == 0) return
        if (parent.layoutManager?.canScrollHorizontally() == true) outRect.left = spacing else outRect.top = spacing
    }
}
