package app.dialogs

import app.gifmaker.editor.FrameEditFragment
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import java.util.Collections

/**
 * Drag listener of the frame page's source list ([kind] 10: [owner] is the FrameEditFragment).
 * Each step of a drag swaps the two sources in the page's working container and in the list's
 * rows; the trailing add-frame cell is no source and never moves. On the drop the frame grid is
 * rebuilt in the new source order.
 */
class DialogListener(val kind: Int, val owner: Any) : DragDropSwipeRecyclerView.OnItemDragListener {

    override fun onItemDragged(previousPosition: Int, newPosition: Int) {
        val fragment = owner as FrameEditFragment
        val sources = fragment.containerHolder.container().sources
        if (previousPosition !in sources.indices || newPosition !in sources.indices) return
        Collections.swap(sources, previousPosition, newPosition)
        @Suppress("UNCHECKED_CAST")
        Collections.swap(fragment.adapter.items as MutableList<Any>, previousPosition, newPosition)
    }

    override fun onItemDropped(initialPosition: Int, finalPosition: Int) {
        val fragment = owner as FrameEditFragment
        if (initialPosition != finalPosition) fragment.reloadFrames()
    }
}
