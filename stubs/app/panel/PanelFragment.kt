// Stand-in for an outside panel fragment under a minified name (app.panel.PanelFragment): a
// fragment that closes by taking itself off its fragment manager.
package app.panel

import androidx.fragment.app.Fragment

open class PanelFragment : Fragment() {
    fun closePanel() {
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
