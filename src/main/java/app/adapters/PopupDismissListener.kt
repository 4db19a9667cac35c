package app.adapters

import android.widget.PopupMenu
import androidx.core.view.isVisible

/**
 * Closes the editor's alignment popup state: hides the overlay shown with the popup and forgets
 * the popup, so the next click builds a fresh one.
 */
class PopupDismissListener(val arg: EditFragment) : PopupMenu.OnDismissListener {
    override fun onDismiss(menu: PopupMenu?) {
        arg.binding.popupOverlay.isVisible = false
        arg.alignPopup = null
    }
}
