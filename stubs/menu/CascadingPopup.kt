// Stand-in for AppCompat's CascadingMenuPopup under a minified name: the menus showing in a cascade,
// and the handler that delays opening sub-menus.
package menu

import android.os.Handler
import android.os.Looper

class CascadingPopup {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    val showingMenus: MutableList<Any> = ArrayList()

    /** Set while a sub-menu opens, so the menus after it close without animation. */
    @JvmField
    var shouldCloseImmediately = false
}
