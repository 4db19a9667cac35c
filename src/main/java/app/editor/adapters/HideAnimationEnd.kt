package app.editor.adapters

import android.view.View

/** The end action of a slide-out animation: hides [view] once it has left the screen. */
class HideAnimationEnd(private val view: View) : Runnable {
    override fun run() {
        view.visibility = View.GONE
    }
}
