// Stand-in for a minified auto-scroller (a list scrolled while a drag nears its edge).
package autoscroll

import androidx.recyclerview.widget.RecyclerView

class AutoScroller(private val list: RecyclerView, private val stepPx: Int) {
    @JvmField
    var needsReset = false

    /** Scrolls one step toward the edge the drag is near: -1 up, 1 down, 0 none. */
    @JvmField
    var direction = 0

    fun update() {
        if (direction != 0) list.scrollBy(0, direction * stepPx)
    }
}
