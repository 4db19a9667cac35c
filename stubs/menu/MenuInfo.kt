// Stand-in for AppCompat's CascadingMenuPopup.CascadingMenuInfo under a minified name: one menu
// showing in a cascade and its popup window.
package menu

import android.widget.PopupWindow

class MenuInfo(@JvmField val menu: MenuModel, @JvmField val window: PopupWindow, @JvmField val position: Int)
