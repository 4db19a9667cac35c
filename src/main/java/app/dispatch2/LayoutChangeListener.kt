package app.dispatch2

import android.view.View
import app.media2.excludeEdgeGestures

/**
 * Keeps the system back-gesture exclusion of [target] in step with its layout ([kind] 3, the only
 * kind its callers use): whenever the view's bounds change, its edge exclusion rectangles are
 * computed again.
 */
class LayoutChangeListener(val kind: Int, val target: View) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            target.excludeEdgeGestures()
        }
    }
}
