package app.dispatch3

import app.dispatch5.DispatchTask
import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Runs the tasks given to it one at a time, in order, on [executor]: each task is wrapped so that
 * its end (onFinished) hands the next queued task to the executor.
 */
class ExecutorRunnable(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(command: Runnable) {
        tasks.offer(DispatchTask(3, this, command))
        if (active == null) {
            scheduleNext()
        }
    }

    /** Called when the running task has ended, normally or by throwing. */
    @Synchronized
    fun onFinished() {
        scheduleNext()
    }

    @Synchronized
    private fun scheduleNext() {
        active = tasks.poll()
        active?.let { executor.execute(it) }
    }
}
