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
    private val listeners = ArrayList<Pair<Executor, OnCompleteListener<Any?>>>()

    val task: Task<Any?> = object : Task<Any?>() {
        override fun isComplete(): Boolean = synchronized(lock) { complete }
        override fun isCanceled(): Boolean = false
        override fun getResult(): Any? = synchronized(lock) {
            if (!complete) throw IllegalStateException("Task is not yet complete")
            result
        }
        override fun getException(): Exception? = null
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
        val toTell = synchronized(lock) {
            if (complete) throw IllegalStateException("Task is already complete")
            complete = true
            result = value
            ArrayList(listeners).also { listeners.clear() }
        }
        for ((executor, listener) in toTell) executor.execute { listener.onComplete(task) }
    }
}
