// Stand-in for Play services' TaskCompletionSource (com.google.android.gms.tasks, not served here)
// under a minified name: a task that its producer completes.
package completion

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.Executor

/**
 * Completes its task once, with a result or an exception; unlike Play services'
 * TaskCompletionSource, it has no trySetResult or trySetException, and its task is never
 * cancelled.
 */
class CompletionSource {
    private val source = SourceTask()

    val task: Task<Any?>
        get() = source

    fun setResult(result: Any?) = source.finish(result, null)

    fun setException(exception: Exception) = source.finish(null, exception)

    private class SourceTask : Task<Any?>() {
        private var complete = false
        private var result: Any? = null
        private var exception: Exception? = null
        private val listeners = ArrayList<Pair<Executor, OnCompleteListener<Any?>>>()

        fun finish(value: Any?, failure: Exception?) {
            val waiting = synchronized(this) {
                check(!complete) { "Task is already complete" }
                complete = true
                result = value
                exception = failure
                ArrayList(listeners).also { listeners.clear() }
            }
            waiting.forEach { (executor, listener) -> executor.execute { listener.onComplete(this) } }
        }

        @Synchronized
        override fun isComplete(): Boolean = complete

        override fun isCanceled(): Boolean = false

        @Synchronized
        override fun getResult(): Any? {
            check(complete) { "Task is not yet complete" }
            // A plain RuntimeException here, where Play services throws its
            // RuntimeExecutionException subclass.
            exception?.let { throw RuntimeException(it) }
            return result
        }

        @Synchronized
        override fun getException(): Exception? = exception

        override fun addOnCompleteListener(executor: Executor, listener: OnCompleteListener<Any?>): Task<Any?> {
            val now = synchronized(this) {
                if (!complete) listeners.add(executor to listener)
                complete
            }
            if (now) executor.execute { listener.onComplete(this) }
            return this
        }
    }
}
