// Stand-in for AppCompat's AppCompatDelegateImpl under a minified name: its menu panels, by feature.
package delegate

import android.view.Window
import menu.MenuModel

class CompatDelegate(@JvmField val window: Window) {
    @JvmField
    var panels: Array<PanelState?>? = null

    @JvmField
    var hasActionBar = false

    @JvmField
    var destroyed = false

    class PanelState(@JvmField val featureId: Int) {
        @JvmField var menu: MenuModel? = null
        @JvmField var isOpen = false
    }

    fun closePanel(panel: PanelState, allMenusAreClosing: Boolean) {
        if (!panel.isOpen) return
        panel.isOpen = false
        if (allMenusAreClosing) callOnPanelClosed(panel.featureId, panel, panel.menu)
    }

    fun callOnPanelClosed(featureId: Int, panel: PanelState?, menu: MenuModel?) {
        // A null menu skips the window callback in this stub, while AppCompat first falls back to
        // the panel's own menu.
        if (!destroyed && menu != null) window.callback?.onPanelClosed(featureId, menu)
    }
}
