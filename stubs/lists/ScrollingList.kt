// Stand-in for a minified list view that reports when its scrolling stops.
package lists

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

class ScrollingList(context: Context) : RecyclerView(context) {
    @JvmField
    var scrollStateValue = SCROLL_STATE_IDLE

    private val stopListeners = ArrayList<Runnable>()

    fun setScrollState(state: Int) {
        scrollStateValue = state
    }

    fun addOnScrollStoppedListener(listener: Runnable) {
        stopListeners.add(listener)
    }

    fun onScrollStopped() {
        stopListeners.forEach { it.run() }
    }
}
