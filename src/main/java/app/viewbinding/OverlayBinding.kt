package app.viewbinding

import android.view.View
import viewbinding.ViewBinding

/**
 * Binding of a player overlay: the overlay view is its root, faded in when shown again.
 */
class OverlayBinding(val overlayView: View) : ViewBinding {
    override fun getRoot(): View = overlayView
}
