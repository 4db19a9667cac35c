package scroll

import androidx.recyclerview.widget.RecyclerView
import app.trimmer.TrimmerViewHolderA
import com.galdafen.droid.imagetrimmer.ImageListView

/**
 * Scroll listener chosen by kind. Kind 3: the trimmer's image list scrolled, so its trimmer view
 * moves the fast scroller, recomputes the trim region and dispatches the progress bar data.
 */
class ScrollListener(private val kind: Int, private val target: Any) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            3 -> {
                val listener = (target as ImageListView).onNewDataListener ?: return
                val trimmer = (listener as TrimmerViewHolderA).view
                trimmer.updateFastScroller()
                trimmer.updateTrimData()
                trimmer.dispatchProgressBarData()
            }
            else -> throw IllegalArgumentException("scroll listener kind $kind")
        }
    }
}
