package app.gifmaker.editor

import editor.FrameListChange

/**
 * Posted by the frame page ([fragment]) after a source of its working container changed at
 * [position]: a trimmed source ([FrameListChange.INVALID]) has its row redrawn, a removed or
 * duplicated one has the source rows rebuilt; the frame grid and counts are rebuilt either way.
 * With [needsUpdate] the source list scrolls to the changed row.
 */
class FrameUpdateTask(
    val fragment: FrameEditFragment,
    val action: FrameListChange,
    val needsUpdate: Boolean,
    val position: Int,
) : Runnable {

    override fun run() {
        if (!fragment.isAdded) return
        if (action == FrameListChange.INVALID) {
            fragment.adapter.notifyItemChanged(position)
        } else {
            fragment.adapter.items = fragment.collectItems()
        }
        fragment.reloadFrames()
        if (needsUpdate && position in fragment.adapter.items.indices) {
            fragment.binding.rvFrames.smoothScrollToPosition(position)
        }
    }
}
