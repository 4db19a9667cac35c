// Stand-in for the minified name J_2 of androidx.recyclerview.widget.ItemTouchHelper.Callback: the
// real callback, whose onSwiped hands on to the minified members that subclasses override: e (the
// swiped holder) and then p (the holder and its direction).
package androidx.recyclerview.widget

abstract class J_2 : ItemTouchHelper.Callback() {

    /** A swiped holder (the holder part of onSwiped). */
    abstract fun e(viewHolder: RecyclerView.ViewHolder)

    /** A swiped holder and its direction (onSwiped). */
    abstract fun p(viewHolder: RecyclerView.ViewHolder, actionState: Int)

    final override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        e(viewHolder)
        p(viewHolder, direction)
    }
}
