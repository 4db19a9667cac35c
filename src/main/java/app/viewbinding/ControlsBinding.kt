package app.viewbinding

import android.view.View
import viewbinding.ViewBinding

/**
 * Binding of a player's controls: the controls view is its root, faded in when shown again.
 */
class ControlsBinding(val controlsView: View) : ViewBinding {
    override fun getRoot(): View = controlsView
}
