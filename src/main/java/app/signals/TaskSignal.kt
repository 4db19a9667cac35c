package app.signals

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.Executor

/**
 * The completing side of a [task]: setResult() finishes the task once and tells its listeners,
 * each on its executor. A listener added after that is told at once.
 */
class TaskSignal {
    private val lock = Any()
    private var complete = false
    private var result: Any? = null
    private var failure: Exception? = null
    private val listeners = ArrayList<Pair<Executor, OnCompleteListener<Any?>>>()

    val task: Task<Any?> = object : Task<Any?>() {
        override fun isComplete(): Boolean = synchronized(lock) { complete }
        override fun isCanceled(): Boolean = false
        override fun getResult(): Any? = synchronized(lock) {
            if (!complete) throw IllegalStateException("Task is not yet complete")
            failure?.let { throw RuntimeException(it) }
            result
        }
        override fun getException(): Exception? = synchronized(lock) { failure }
        override fun addOnCompleteListener(executor: Executor, listener: OnCompleteListener<Any?>): Task<Any?> {
            val now = synchronized(lock) {
                if (!complete) listeners.add(executor to listener)
                complete
            }
            if (now) executor.execute { listener.onComplete(this) }
            return this
        }
    }

    /** Completes the task with [value]; a second completion throws. */
    fun setResult(value: Any?) {
        finish(value, null)
    }

    /** Fails the task with [error]; a second completion throws. */
    fun setException(error: Exception) {
        finish(null, error)
    }

    /** Whether the task has completed. */
    val isComplete: Boolean get() = task.isComplete

    private fun finish(value: Any?, error: Exception?) {
        val toTell = synchronized(lock) {
            if (complete) throw IllegalStateException("Task is already complete")
            complete = true
            result = value
            failure = error
            ArrayList(listeners).also { listeners.clear() }
        }
        for ((executor, listener) in toTell) executor.execute { listener.onComplete(task) }
    }
}
