// Stand-in for the consent SDK's minified form loader: loads a prepared form into a web view. There
// is no consent server here, so every load ends through the loader's timeout path.
package app.tasks3

import actions.ShowFormAction
import android.os.Handler
import android.os.Looper
import forwarding.ErrorForwarder
import java.util.concurrent.atomic.AtomicReference

class FormLoader(@JvmField val form: ConsentForm?) {
    /** The listener waiting for this load's failure, handed over at most once. */
    @JvmField
    val pendingListener = AtomicReference<Any?>(null)

    fun load(onLoaded: ShowFormAction, onFailure: ErrorForwarder) {
        pendingListener.set(onFailure)
        Handler(Looper.getMainLooper()).post(SwitchRunnable(0, this))
    }
}
