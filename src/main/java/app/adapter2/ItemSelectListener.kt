package app.adapter2

import android.view.View
import app.gifmaker.editor.FrameEditFragment

/**
 * Told when a frame of the frame page's list is selected or deselected ([kind] 4: [owner] is the
 * FrameEditFragment). Any popup over the list closes, a newly selected frame is scrolled into view,
 * and the page's counts and buttons are refreshed.
 */
class ItemSelectListener(val kind: Int, val owner: Any) {
    fun onItemSelected(position: Int, view: View, selected: Boolean) {
        val fragment = owner as FrameEditFragment
        fragment.popupController.dismissPopup()
        if (selected) {
            fragment.binding.rvFrames.smoothScrollToPosition(position)
        }
        fragment.refreshUi()
    }
}
