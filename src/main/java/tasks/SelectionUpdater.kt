package tasks

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MultiViewAdapter

/**
 * Posted after a list's selection changed: scrolls [recycler] so the [selected] item shows, once
 * the adapter has rebound its rows. Nothing happens when [owner] is no longer added or the item is
 * not in the list. [kind] tells which list posted it: 8 is the crop ratio list, which scrolls
 * smoothly; other lists jump.
 */
class SelectionUpdater(
    private val recycler: RecyclerView,
    private val owner: Fragment,
    private val selected: Any?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (!owner.isAdded || selected == null) return
        val items = (recycler.adapter as? MultiViewAdapter)?.items as? List<*> ?: return
        val index = items.indexOf(selected)
        if (index < 0) return
        if (kind == 8) recycler.smoothScrollToPosition(index) else recycler.scrollToPosition(index)
    }
}
