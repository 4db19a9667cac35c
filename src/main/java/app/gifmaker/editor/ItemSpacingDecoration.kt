/*
 * Computes the empty space RecyclerView leaves around each child, with the rules picked by mode.
 * Modes 0, 1, 2 and any other value pad list or grid items from one fixed spacing. Mode 3 centres
 * thumbnails of capped width within equal grid columns, and mode 4 spreads a fixed gap evenly
 * across columns. RecyclerView calls getItemOffsets for each child during layout, and the method
 * reads the item's position, the item count from the state and, where needed, the layout manager.
 * When layoutType starts as -1 the layout kind is detected on the first call and kept, while modes
 * 3 and 4 reuse spacing and layoutType as other quantities.
 */
package app.gifmaker.editor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToInt

class ItemSpacingDecoration : RecyclerView.ItemDecoration {

    private var spacing = 0
    /**
     * Holds 0 for horizontal, 1 for vertical, 2 for grid, or -1 to detect the kind on first use;
     * modes 3 and 4 read it as a width instead.
     */
    private var layoutType = 0
    private var mode = 0

    /**
     * Leaves layoutType at 0, so modes 0, 1, 2 and the fallback treat every layout as horizontal;
     * in mode 3 the width cap becomes 0, so thumbWidth is 0 and no offsets are set.
     */
    constructor(spacing: Int, mode: Int) {
        this.spacing = spacing
        this.mode = mode
    }

    /** Mode 0 with the layout (horizontal, vertical or grid) taken from the list's layout manager. */
    constructor(spacing: Int) : this(spacing, -1, 0)

    /**
     * Pass -1 as layoutType to detect the layout; in mode 3 pass the largest thumbnail width and
     * in mode 4 the gap, with spacing as the column count.
     */
    constructor(spacing: Int, layoutType: Int, mode: Int) {
        this.spacing = spacing
        this.layoutType = layoutType
        this.mode = mode
    }

    /**
     * Sides that a branch does not assign keep whatever values rect held on entry.
     */
    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (mode) {
            0 -> {
                val position = parent.getChildLayoutPosition(view)
                val itemCount = state.itemCount
                val manager: RecyclerView.LayoutManager = parent.layoutManager!!
                // Detection happens once and is cached in layoutType, so a layout manager swapped
                // in later is not detected again; GridLayoutManager is tested first so that a
                // horizontally scrolling grid is still treated as a grid.
                if (layoutType == -1) {
                    layoutType = when (manager) {
                        is GridLayoutManager -> 2 // this is grid
                        else -> if (!manager.canScrollHorizontally()) 1 else 0 // 1: this is vertical list , 0: this is horizontal list
                    }
                }

                when (layoutType) {
                    0 -> {//horizontal
                        // Each item gets spacing on its left and only the last also on its right,
                        // so every gap between items and both outer edges come to exactly spacing.
                        rect.left = spacing
                        rect.right = if (position == itemCount - 1) spacing else 0
                    }
                    1 -> {//vertical
                        rect.left = spacing
                        rect.right = spacing
                        rect.top = spacing
                        rect.bottom = if (position == itemCount - 1) spacing else 0
                    }
                    2 -> {//grid
                        // If layoutType was set to 2 by hand but the manager is not a grid, no
                        // offsets are set at all.
                        if (manager is GridLayoutManager) {
                            val gridLayoutManager: GridLayoutManager = manager
                            // size is the row count rounded up: 7 items over 3 spans give 2 full
                            // rows plus a remainder, so size is 3 and only items 6 and later fall
                            // in the last row and get bottom spacing.
                            val sizeRaw = itemCount / gridLayoutManager.spanCount
                            var size = sizeRaw
                            if (itemCount % gridLayoutManager.spanCount != 0) {
                                size += 1
                            }
                            rect.left = spacing
                            // Only the last column gets right spacing, so columns share one
                            // spacing between them; position modulo spanCount assumes each item
                            // fills exactly one span.
                            rect.right = if (position % gridLayoutManager.spanCount == gridLayoutManager.spanCount - 1) spacing else 0
                            rect.top = spacing
                            rect.bottom = if (position / gridLayoutManager.spanCount == size - 1) spacing else 0
                        }
                    }
                }
            }
            1 -> {
                // Unlike mode 0, this mode uses the adapter position from the view holder rather
                // than the layout position.
                val position = parent.getChildViewHolder(view).adapterPosition
                val itemCount = state.itemCount
                val manager: RecyclerView.LayoutManager = parent.layoutManager!!
                if (layoutType == -1) {
                    layoutType = when (manager) {
                        is GridLayoutManager -> 2 // this is grid
                        else -> if (!manager.canScrollHorizontally()) 1 else 0 // 1: this is vertical list , 0: this is horizontal list
                    }
                }

                when (layoutType) {
                    0 -> {//horizontal
                        // The first item gets half the leading space, rounded down by integer
                        // division, so a spacing of 5 gives 2.
                        rect.left = if (position == 0) (spacing / 2) else spacing
                        rect.right = if (position == itemCount - 1) spacing else 0
                    }
                    1 -> {//vertical
                        rect.left = spacing
                        rect.right = spacing
                        rect.top = spacing
                        rect.bottom = if (position == itemCount - 1) spacing else 0
                    }
                    2 -> {//grid
                        if (manager is GridLayoutManager) {
                            val gridLayoutManager: GridLayoutManager = manager
                            val sizeRaw = itemCount / gridLayoutManager.spanCount
                            var size = sizeRaw
                            if (itemCount % gridLayoutManager.spanCount != 0) {
                                size += 1
                            }
                            rect.left = spacing
                            rect.right = if (position % gridLayoutManager.spanCount == gridLayoutManager.spanCount - 1) spacing else 0
                            rect.top = spacing
                            rect.bottom = if (position / gridLayoutManager.spanCount == size - 1) spacing else 0
                        }
                    }
                }
            }
            2 -> {
                val position = parent.getChildLayoutPosition(view)
                val itemCount = state.itemCount
                val manager: RecyclerView.LayoutManager = parent.layoutManager!!
                if (layoutType == -1) {
                    layoutType = when (manager) {
                        is GridLayoutManager -> 2 // this is grid
                        else -> if (!manager.canScrollHorizontally()) 1 else 0 // 1: this is vertical list , 0: this is horizontal list
                    }
                }

                when (layoutType) {
                    0 -> {//horizontal
                        // The first item sits flush with the start edge, so space appears only
                        // between items and after the last.
                        rect.left = if (position == 0) 0 else spacing
                        rect.right = if (position == itemCount - 1) spacing else 0
                    }
                    1 -> {//vertical
                        rect.left = spacing
                        rect.right = spacing
                        rect.top = spacing
                        rect.bottom = if (position == itemCount - 1) spacing else 0
                    }
                    2 -> {//grid
                        if (manager is GridLayoutManager) {
                            val gridLayoutManager: GridLayoutManager = manager
                            val sizeRaw = itemCount / gridLayoutManager.spanCount
                            var size = sizeRaw
                            if (itemCount % gridLayoutManager.spanCount != 0) {
                                size += 1
                            }
                            rect.left = spacing
                            rect.right = if (position % gridLayoutManager.spanCount == gridLayoutManager.spanCount - 1) spacing else 0
                            rect.top = spacing
                            rect.bottom = if (position / gridLayoutManager.spanCount == size - 1) spacing else 0
                        }
                    }
                }
            }
            3 -> {
                // Offsets are left as super set them unless the manager is a grid and thumbnails
                // come out at least one pixel wide.
                super.getItemOffsets(rect, view, parent, state)
                if (parent.layoutManager is GridLayoutManager) {

                    val manager = parent.layoutManager as GridLayoutManager

                    val itemCount = state.itemCount
                    val columnCount = manager.spanCount
                    // Rounds up so that a partly filled last row still counts: 7 items in 3
                    // columns give 3 rows.
                    val rowCount = ceil((itemCount / columnCount.toDouble())).toInt()

                    val padCount = columnCount + 1

                    val position = parent.getChildAdapterPosition(view)
                    val column = position % columnCount
                    val row = (position / columnCount)

                    val totalWidth = parent.width - (parent.paddingStart + parent.paddingEnd)
                    val spacesWidth = spacing * padCount

                    // This local hides the field and holds the width left for all thumbnails after
                    // subtracting the minimum gaps, columnCount + 1 gaps of the field's spacing.
                    var spacing = totalWidth - spacesWidth

                    // in this mode layoutType holds the maximum thumbnail width
                    val maxThumbWidth = columnCount * layoutType
                    // Caps the total thumbnail width, so on wide lists the thumbnails stop growing
                    // and the gaps take the extra space.
                    spacing = min(maxThumbWidth, spacing)

                    val thumbWidth = spacing / columnCount.toDouble()
                    val remainSpacing = totalWidth - spacing
                    // Whatever width the thumbnails do not use is split evenly into columnCount +
                    // 1 gaps, so the edge gaps match the inner ones.
                    val padSize = remainSpacing / padCount.toDouble()

                    // RecyclerView gives each column an equal cell; the offsets move the thumbnail
                    // from the cell's bounds to its target bounds.
                    val colWidth = totalWidth / columnCount.toDouble()
                    val colLeftBound = column * colWidth
                    val colRightBound = colLeftBound + colWidth

                    // With totalWidth 1000, 3 columns, spacing 10 and a cap of 200, the thumbnails
                    // are 200 wide and padSize is 100; column 1's cell spans 333.3 to 666.7 and
                    // the target is 400 to 600, so left and right are 67 each.
                    val leftBound = (column + 1) * padSize + column * thumbWidth
                    val rightBound = leftBound + thumbWidth

                    // Before the list has been laid out its width is 0, so thumbWidth is negative
                    // and this check keeps the offsets from being set.
                    if (thumbWidth >= 1.0) {

                        rect.left = (leftBound - colLeftBound).roundToInt()
                        rect.right = (colRightBound - rightBound).roundToInt()
                        rect.top = padSize.roundToInt()
                        // Only the last row adds a bottom gap, because every row already has
                        // padSize above it.
                        if (row == rowCount - 1)
                            rect.bottom = padSize.roundToInt()
                    }
                }
            }
            4 -> {
                // in this mode spacing holds the column count and layoutType the gap size
                val maxThumbWidth = layoutType
                val position = parent.getChildAdapterPosition(view)
                // Here the field spacing is the column count and maxThumbWidth is the gap, so
                // column is the item's index within its row.
                val column = position % spacing
                // The shares make neighbouring right and left offsets add up to one gap: with 3
                // columns and a gap of 12, the columns get left/right values of 0/8, 4/4 and 8/0.
                rect.left = maxThumbWidth * column / spacing
                rect.right = maxThumbWidth - (column + 1) * maxThumbWidth / spacing

                // Every row but the first gets a gap above it; no bottom offset is set, so the
                // outer top and bottom edges stay bare.
                if (position >= spacing)
                    rect.top = maxThumbWidth
            }
            else -> {
                // Any other mode value behaves like mode 0 but reads the adapter position from the
                // view holder.
                val position = parent.getChildViewHolder(view).adapterPosition
                val itemCount = state.itemCount
                val manager: RecyclerView.LayoutManager = parent.layoutManager!!
                if (layoutType == -1) {
                    layoutType = when (manager) {
                        is GridLayoutManager -> 2 // this is grid
                        else -> if (!manager.canScrollHorizontally()) 1 else 0 // 1: this is vertical list , 0: this is horizontal list
                    }
                }

                when (layoutType) {
                    0 -> {//horizontal
                        rect.left = spacing
                        rect.right = if (position == itemCount - 1) spacing else 0
                    }
                    1 -> {//vertical
                        rect.left = spacing
                        rect.right = spacing
                        rect.top = spacing
                        rect.bottom = if (position == itemCount - 1) spacing else 0
                    }
                    2 -> {//grid
                        if (manager is GridLayoutManager) {
                            val gridLayoutManager: GridLayoutManager = manager
                            val sizeRaw = itemCount / gridLayoutManager.spanCount
                            var size = sizeRaw
                            if (itemCount % gridLayoutManager.spanCount != 0) {
                                size += 1
                            }
                            rect.left = spacing
                            rect.right = if (position % gridLayoutManager.spanCount == gridLayoutManager.spanCount - 1) spacing else 0
                            rect.top = spacing
                            rect.bottom = if (position / gridLayoutManager.spanCount == size - 1) spacing else 0
                        }
                    }
                }
            }
        }
    }

}
