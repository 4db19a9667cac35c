package popups

import android.view.View
import android.widget.PopupWindow

/** A popup window that its own cancel button closes. */
class CancelablePopup(contentView: View, width: Int, height: Int) : PopupWindow(contentView, width, height, true) {
    fun cancel() {
        dismiss()
    }
}
