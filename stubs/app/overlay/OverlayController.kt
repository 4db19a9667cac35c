// Stand-in for an outside overlay controller under a minified name (app.overlay.OverlayController):
// hides its view, faded out or at once.
package app.overlay

import android.view.View

class OverlayController(private val view: View) {
    fun hide(animate: Boolean) {
        if (animate) {
            view.animate().alpha(0f).setDuration(200L).withEndAction { view.visibility = View.GONE }.start()
        } else {
            view.visibility = View.GONE
        }
    }
}
