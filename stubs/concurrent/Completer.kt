// Stand-in for AndroidX's future completer (concurrent.futures.CallbackToFutureAdapter.Completer)
// under another name: completes one result, and tells of cancellation through its future.
package concurrent

import java.util.concurrent.Executor

/**
 * Offers no setCancelled, unlike AndroidX's completer.
 */
class Completer {
    /** Runs its listeners when the caller cancels. */
    class CancellationFuture {
        private val listeners = ArrayList<Pair<Runnable, Executor>>()
        var isCancelled: Boolean = false
            private set

        @Synchronized
        fun addListener(listener: Runnable, executor: Executor) {
            if (isCancelled) executor.execute(listener) else listeners.add(listener to executor)
        }

        fun cancel() {
            val toRun = synchronized(this) {
                if (isCancelled) return
                isCancelled = true
                listeners.toList().also { listeners.clear() }
            }
            toRun.forEach { (listener, executor) -> executor.execute(listener) }
        }
    }

    val cancellationFuture: CancellationFuture? = CancellationFuture()
    var result: Any? = null
        private set
    var exception: Throwable? = null
        private set
    var isDone: Boolean = false
        private set

    @Synchronized
    fun set(value: Any?): Boolean {
        if (isDone) return false
        result = value
        isDone = true
        return true
    }

    @Synchronized
    fun setException(t: Throwable): Boolean {
        if (isDone) return false
        exception = t
        isDone = true
        return true
    }
}
