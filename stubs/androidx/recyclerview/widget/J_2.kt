// Stand-in for the minified name J_2 of androidx.recyclerview.widget.ItemTouchHelper.Callback: the
// real callback handing on to the minified members that subclasses override: a canDropOver,
// b clearView, e and p onSwiped, f getMovementFlags, h interpolateOutOfBoundsScroll,
// i isItemViewSwipeEnabled, j isLongPressDragEnabled, k makeMovementFlags, n onMove,
// o onSelectedChanged.
package androidx.recyclerview.widget

abstract class J_2 : ItemTouchHelper.Callback() {

    open fun a(recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean =
        super.canDropOver(recyclerView, current, target)

    open fun b(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
    }

    /** A swiped holder (the holder part of onSwiped). */
    abstract fun e(viewHolder: RecyclerView.ViewHolder)

    abstract fun f(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int

    open fun h(recyclerView: RecyclerView, viewSize: Int, viewSizeOutOfBounds: Int, totalSize: Int, msSinceStartScroll: Long): Int =
        super.interpolateOutOfBoundsScroll(recyclerView, viewSize, viewSizeOutOfBounds, totalSize, msSinceStartScroll)

    open fun i(): Boolean = super.isItemViewSwipeEnabled()

    open fun j(): Boolean = super.isLongPressDragEnabled()

    fun k(dragFlags: Int, swipeFlags: Int): Int = makeMovementFlags(dragFlags, swipeFlags)

    abstract fun n(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean

    open fun o(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
    }

    /** A swiped holder and its direction (onSwiped). */
    abstract fun p(viewHolder: RecyclerView.ViewHolder, actionState: Int)

    final override fun canDropOver(recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean =
        a(recyclerView, current, target)

    final override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        b(recyclerView, viewHolder)
    }

    final override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        f(recyclerView, viewHolder)

    final override fun interpolateOutOfBoundsScroll(recyclerView: RecyclerView, viewSize: Int, viewSizeOutOfBounds: Int, totalSize: Int, msSinceStartScroll: Long): Int =
        h(recyclerView, viewSize, viewSizeOutOfBounds, totalSize, msSinceStartScroll)

    final override fun isItemViewSwipeEnabled(): Boolean = i()

    final override fun isLongPressDragEnabled(): Boolean = j()

    final override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean =
        n(recyclerView, viewHolder, target)

    final override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        o(viewHolder, actionState)
    }

    final override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        e(viewHolder)
        p(viewHolder, direction)
    }
}
