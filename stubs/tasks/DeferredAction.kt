// Stand-in for AppCompat's delayed sub-menu opener under a minified name: kind 20 closes the menu
// showing after the hovered one and opens the hovered item's sub-menu.
package tasks

import menu.MenuInfo
import menu.MenuItemModel
import menu.MenuModel

class DeferredAction(
    private val owner: Any,
    private val nextInfo: MenuInfo?,
    private val item: MenuItemModel,
    private val menu: MenuModel,
    private val kind: Int,
    private val flag: Boolean
) : Runnable {
    override fun run() {
        if (kind != 20) return
        nextInfo?.window?.dismiss()
        if (item.isEnabled && item.hasSubMenu()) menu.performItemAction(item, 4)
    }
}
