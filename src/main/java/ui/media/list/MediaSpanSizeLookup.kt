package ui.media.list

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Grid spans of a media list: a section row takes the whole width, a media file one cell. */
class MediaSpanSizeLookup(
    private val recyclerView: RecyclerView,
    private val spanCount: Int
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val adapter = recyclerView.adapter as? MediaListAdapter ?: return 1
        if (position !in 0 until adapter.itemCount) return 1
        return if (adapter.isSection(position)) spanCount else 1
    }
}
