/*
 * Adds equal gaps around items in a grid with spanCount columns, using the adapter position to
 * find each item's column. With includeEdge the outer edges and the first row also get spacing;
 * without it, gaps appear only between columns and above rows after the first.
 */
package app.grid

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    val spanCount: Int,
    val spacing: Int,
    val includeEdge: Boolean,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        if (includeEdge) {
            // With includeEdge, left plus right for each column adds up to the same share.
            // Example: spanCount 3 and spacing 30 give left/right of 30/10, 20/20 and 10/30, so
            // every gap is 30 wide. Integer division rounds the shares down.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            // Without edges the outer sides get no gap. Example: spanCount 3 and spacing 30 give
            // 0/20, 10/10 and 20/0, which leaves 30 between neighbouring items.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
