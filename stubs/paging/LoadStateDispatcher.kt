// Stand-in for Paging's load-state listener dispatch (paging-runtime not served here): listeners
// get each new state at once, or, when deferred, the latest state posted to the main thread.
package paging

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class LoadStateDispatcher {
    val deferredFlag = AtomicBoolean(false)
    val listeners = CopyOnWriteArrayList<(LoadStateUpdate) -> Unit>()
    val handler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    inner class DispatchTask : Runnable {
        val pending = AtomicReference<LoadStateUpdate?>(null)

        override fun run() {
            val state = pending.getAndSet(null) ?: return
            for (listener in listeners) listener(state)
        }
    }

    val dispatchTask = DispatchTask()
}
