package app.dispatch2

import android.view.AttachedSurfaceControl
import android.view.SurfaceControl

/** Surface control calls of a window root. */
object SurfaceControlCompat {
    /** Applies [transaction] together with the root's next drawn frame. */
    @JvmStatic
    fun applyTransactionOnDraw(root: AttachedSurfaceControl, transaction: SurfaceControl.Transaction): Boolean =
        root.applyTransactionOnDraw(transaction)
}
