package app.gifmaker.editor

import app.videoframes.EditController

/**
 * Told when a frame of the frame page's grid ([fragment]) is tapped: the frame's selection flips,
 * in the grid's list and in its source of the page's working container, and the numbering,
 * counts and header follow.
 */
class SelectionListener(val fragment: FrameEditFragment) : EditController {

    override fun onItemClick(position: Int) {
        val frame = fragment.frameItems.getOrNull(position) ?: return
        frame.selected = !frame.selected
        fragment.containerHolder.container().sources[frame.srcIndex]
            .setImageSelected(frame.identifier, frame.selected)
        fragment.refreshUi()
        fragment.binding.tvFrameCount.text = fragment.buildHeaderText()
    }
}
