package app.dispatch2

import android.view.SurfaceControl

/** Makes empty surface transactions. */
object TransactionFactory {
    @JvmStatic
    fun create(): SurfaceControl.Transaction = SurfaceControl.Transaction()
}
