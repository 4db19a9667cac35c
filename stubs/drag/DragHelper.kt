// Stand-in for a minified drag helper (ViewDragHelper-like): its drag state, 0 idle, 1 dragging,
// 2 settling, with a listener told of each change.
package drag

class DragHelper(private val onStateChanged: (Int) -> Unit) {
    var dragState = 0
        private set

    fun setDragState(state: Int) {
        if (dragState != state) {
            dragState = state
            onStateChanged(state)
        }
    }
}
