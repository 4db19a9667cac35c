/*
 * Drives drag-and-drop of frames. onSelectedChanged lifts the picked item and fires its long
 * press. onMove only moves views and records positions, and clearView applies the whole move to
 * the data at the end. Drops are limited to frames of the same type. dragFrom and dragTo carry
 * state between these calls and are cleared after each drag.
 */
package app.videoframes

import androidx.recyclerview.widget.J_2
import androidx.recyclerview.widget.RecyclerView
import com.talletia.cloudgyf.ui.adapter.ResetValueTask
import editor.source.FrameData
import editor.source.ImageData
import editor.source.SourceData
import java.util.Collections
import lists.findIndex

class FrameMoveCallback(
    val itemTouchHelperAdapter: FrameAdapter,
    val adapter: FrameAdapter
) : J_2() {

    private var dragFrom: Int = -1
    private var dragTo: Int = -1

    /**
     * Rejects a target of a different type, so a drag stays within its type group.
     */
    override fun canDropOver(
        recyclerView: RecyclerView,
        current: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return adapter.videoFrames[current.bindingAdapterPosition].type ==
                adapter.videoFrames[target.bindingAdapterPosition].type
    }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {
        super.clearView(recyclerView, viewHolder)
        // Applies the move only if a drag happened and both ends share a source. videoFrames is
        // still in its pre-drag order here, since onMove never touches it.
        if (dragFrom != -1 && dragTo != -1
            &&
            adapter.videoFrames[dragFrom].srcIndex == adapter.videoFrames[dragTo].srcIndex
        ) {
            var fromPos = dragFrom
            var end = dragTo
            var f:FrameData
            var f2:FrameData
            val t = itemTouchHelperAdapter
            val z = t.sourceContainer

            // Moves the dragged frame by adjacent swaps and mirrors each swap in the source's
            // image list. For example, from 1 to 3 swaps (1,2) then (2,3), so the frame lands at 3
            // and the frames between shift down.
            if (dragFrom < dragTo) {
                while (fromPos < end) {
                    Collections.swap(t.videoFrames, fromPos, fromPos + 1)
                    // After each swap, f is the neighbour and f2 the dragged frame; their images
                    // are found by identifier.
                    f = t.videoFrames[fromPos]
                    f2 = t.videoFrames[fromPos+1]
                    val s = (z.sources[f.srcIndex]) as SourceData
                    s.swapImages(
                        (s.imageIdList as MutableList<ImageData>).findIndex(FrameFilter(f,0)),
                        (s.imageIdList as MutableList<ImageData>).findIndex(FrameFilter(f2,1))
                    )
                    fromPos++
                }
            } else {
                // Going backward from 3 to 1, end becomes 2, so the swaps are (3,2) then (2,1) and
                // the frame lands at 1.
                end++
                while (fromPos >= end) {
                    Collections.swap(t.videoFrames, fromPos, fromPos - 1)
                    f = t.videoFrames[fromPos]
                    f2 = t.videoFrames[fromPos-1]
                    val s = (z.sources[f.srcIndex]) as SourceData
                    s.swapImages(
                        (s.imageIdList as MutableList<ImageData>).findIndex(FrameFilter(f,2)),
                        (s.imageIdList as MutableList<ImageData>).findIndex(FrameFilter(f2,3))
                    )
                    fromPos--
                }
            }
        }
        // These are reset after every drag, including one with no applied move.
        dragFrom = -1
        dragTo = -1
        when (viewHolder) {
            is FrameItemHolder -> {
                recyclerView.post(ResetValueTask(15, viewHolder))
                // -2 restores the no-selection state, so overlays hide on rebind.
                adapter.selectedIndex = -2
                recyclerView.post(ResetValueTask(16, this))
            }
        }
    }

    override fun e(viewHolder: RecyclerView.ViewHolder) {
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // drag in all four directions, no swipe
        return makeMovementFlags(15, 0)
    }

    override fun interpolateOutOfBoundsScroll(
        recyclerView: RecyclerView,
        type: Int,
        dx: Int,
        dy: Int,
        duration: Long
    ): Int {
        return super.interpolateOutOfBoundsScroll(recyclerView, type, dx, dy, duration)
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {

        if (source is FrameItemHolder) {
            source.itemViewType
            target.itemViewType
            source::class.java
        }
        // Only the first move sets dragFrom, while every move updates dragTo. A drag from 2
        // passing 3 to 4 ends with dragFrom 2 and dragTo 4.
        if (dragFrom == -1) {
            dragFrom = source.bindingAdapterPosition
        }
        dragTo = target.bindingAdapterPosition
        adapter.notifyItemMoved(source.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    /**
     * For any non-zero actionState, the item scales to enlargeScale over animDuration and takes
     * baseAlpha. performLongClick then runs FrameLongClickListener, which selects the type.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState != 0) {
            if (viewHolder !is FrameItemHolder) return
            val h = (viewHolder as FrameViewHolder)
            h.itemView
                .animate()
                ?.scaleX(h.enlargeScale)
                ?.scaleY(h.enlargeScale)
                ?.setDuration(h.animDuration)
                ?.start()

            viewHolder.itemView.setAlpha(h.baseAlpha)
            viewHolder.itemView.performLongClick()
        }
    }

    override fun p(viewHolder: RecyclerView.ViewHolder, actionState: Int) {
    }

}
