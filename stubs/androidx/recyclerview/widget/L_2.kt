// Stand-in for the minified name L_2 of androidx.recyclerview.widget.ItemTouchHelper: the real
// class, with its minified members f (attachToRecyclerView) and q (startDrag).
package androidx.recyclerview.widget

class L_2(callback: ItemTouchHelper.Callback) : ItemTouchHelper(callback) {
    fun f(recyclerView: RecyclerView?) {
        attachToRecyclerView(recyclerView)
    }

    fun q(viewHolder: RecyclerView.ViewHolder) {
        startDrag(viewHolder)
    }
}
