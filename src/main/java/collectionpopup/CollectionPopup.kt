package collectionpopup

import android.widget.PopupWindow
import app.fragment.BaseFragment

/**
 * The popup list of a picker's collections, shown from [anchorFragment]'s view; the picker core
 * dismisses it before a preview opens.
 */
class CollectionPopup(private val anchorFragment: BaseFragment, private val window: PopupWindow) {
    fun getAnchorFragment(): BaseFragment = anchorFragment

    fun isShowing(): Boolean = window.isShowing

    fun dismiss() {
        if (window.isShowing) window.dismiss()
    }
}
