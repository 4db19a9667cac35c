// Stand-in for AppCompat's MenuItemHoverListener under a minified name.
package widget

import android.view.MenuItem
import menu.MenuItemModel
import menu.MenuModel

interface HoverListener {
    fun scheduleMenuOpen(menu: MenuModel, item: MenuItemModel)

    fun onMenuItemSelected(menu: MenuModel, item: MenuItem)
}
