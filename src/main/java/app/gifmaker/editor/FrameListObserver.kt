package app.gifmaker.editor

import androidx.recyclerview.widget.RecyclerView

/**
 * Watches the frame page's source list ([kind] 9: [owner] is the FrameEditFragment): whenever its
 * rows are replaced, the header's frame counts and the action button are brought up to date.
 */
class FrameListObserver(val kind: Int, val owner: Any) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        val fragment = owner as FrameEditFragment
        if (fragment.context == null) return
        fragment.totalCount = fragment.frameItems.size
        fragment.selectedCount = fragment.countSelected()
        fragment.binding.tvFrameCount.text = fragment.buildHeaderText()
        fragment.updateButtonState()
    }
}
