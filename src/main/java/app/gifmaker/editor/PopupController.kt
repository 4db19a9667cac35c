/*
 * Keeps the page's current menu popup and fragment; dismissing does nothing while no popup is set.
 */
package app.gifmaker.editor

import android.content.Context
import android.widget.PopupWindow
import app.popup.MenuPopup

class PopupController(val context: Context) {
        var popup: MenuPopup? = null
        var fragment: FrameEditFragment? = null

        fun dismissPopup() {
            popup?.let { (it.window as PopupWindow).dismiss() }
        }
    }
