package app.dispatch42

import android.view.View
import android.widget.AutoCompleteTextView

/**
 * Follows the drop-down list of [popupWindow]: [popupShowing] is whether it was last seen open, and
 * the end icon [endIcon] is shown activated while it is open.
 */
class ShareSettingsListener(@JvmField val popupWindow: AutoCompleteTextView, private val endIcon: View?) {
    @JvmField var popupShowing: Boolean = false

    fun setPopupVisible(visible: Boolean) {
        endIcon?.isActivated = visible
    }

    /** When the list was last toggled by a touch (System.currentTimeMillis()); 0 before any. */
    @JvmField var lastClickTime: Long = 0L

    /** Opens the list when it is closed and closes it when it is open. */
    fun togglePopup() {
        val show = !popupShowing
        setPopupVisible(show)
        if (show) {
            popupWindow.requestFocus()
            popupWindow.showDropDown()
        } else {
            popupWindow.dismissDropDown()
        }
    }
}
