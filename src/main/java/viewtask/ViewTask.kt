package viewtask

import android.view.View
import host.LayoutHost

/**
 * Tells [host] that [view] is laid out: kind 1 when [view] is the root's parent, 2 when it is the
 * root itself.
 */
class ViewTask(private val kind: Int, private val view: View, private val host: LayoutHost) : Runnable {
    override fun run() {
        host.onLaidOut(view)
    }
}
