package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [spacing] pixels between the items of a list: before every item but the first along the
 * scroll direction. In a grid every item gets half the spacing on each side, so neighbours are
 * [spacing] apart.
 */
class ItemSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        when (val manager = parent.layoutManager) {
            is GridLayoutManager -> {
                val half = spacing / 2
                outRect.set(half, half, spacing - half, spacing - half)
            }
            is LinearLayoutManager -> {
                if (position == 0) return
                if (manager.orientation == RecyclerView.HORIZONTAL) outRect.left = spacing else outRect.top = spacing
            }
            else -> {
                val half = spacing / 2
                outRect.set(half, half, spacing - half, spacing - half)
            }
        }
    }
}
