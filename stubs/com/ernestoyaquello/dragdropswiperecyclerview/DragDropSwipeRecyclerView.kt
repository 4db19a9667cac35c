// Stand-in for the drag-and-drop list view of the drag/drop/swipe RecyclerView library
// (com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView, not served here), whose
// list orientations and direction flags the app names under their minified names B3.k_2 and
// B3.j_2; s and t are the minified names of its swipe and drag direction switches. Only what the
// frame list uses: orientation, turning directions off, long-press dragging and the drag
// listener. Items are moved with an ItemTouchHelper; swiping needs a swipe listener, which the app
// never sets, so it stays off.
package com.ernestoyaquello.dragdropswiperecyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import B3.j_2
import B3.k_2

open class DragDropSwipeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    /** Told of each step of a drag and of the drop. */
    interface OnItemDragListener {
        fun onItemDragged(previousPosition: Int, newPosition: Int)
        fun onItemDropped(initialPosition: Int, finalPosition: Int)
    }

    var orientation: k_2? = null
    private val disabledSwipeDirections = HashSet<j_2>()
    private val disabledDragDirections = HashSet<j_2>()
    private var longPressToStartDragging = false
    private var dragListener: OnItemDragListener? = null
    private var dragStart = NO_POSITION

    private val touchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int =
            makeMovementFlags(dragFlags(), 0)

        override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            if (from == NO_POSITION || to == NO_POSITION) return false
            if (dragStart == NO_POSITION) dragStart = from
            recyclerView.adapter?.notifyItemMoved(from, to)
            dragListener?.onItemDragged(from, to)
            return true
        }

        override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
            // No swipe flags are ever given, so no item can be swiped away.
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            val start = dragStart
            dragStart = NO_POSITION
            val end = viewHolder.bindingAdapterPosition
            if (start != NO_POSITION && end != NO_POSITION) dragListener?.onItemDropped(start, end)
        }

        override fun isLongPressDragEnabled(): Boolean = longPressToStartDragging
    })

    init {
        touchHelper.attachToRecyclerView(this)
    }

    /** Turns swiping off in [direction]. */
    fun s(direction: j_2) {
        disabledSwipeDirections.add(direction)
    }

    /** Turns dragging off in [direction]. */
    fun t(direction: j_2) {
        disabledDragDirections.add(direction)
    }

    fun setLongPressToStartDragging(enabled: Boolean) {
        longPressToStartDragging = enabled
    }

    fun setDragListener(listener: OnItemDragListener?) {
        dragListener = listener
    }

    /** Horizontal lists drag sideways; every other direction unless turned off. */
    private fun dragFlags(): Int {
        var flags = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        if (orientation != k_2.HORIZONTAL_LIST_WITH_HORIZONTAL_DRAGGING) {
            if (j_2.UP !in disabledDragDirections) flags = flags or ItemTouchHelper.UP
            if (j_2.DOWN !in disabledDragDirections) flags = flags or ItemTouchHelper.DOWN
        }
        return flags
    }
}
