package app.queue

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Runs delayed work of the sync code on one background thread; stop() cancels what is still
 * waiting and ends the thread.
 */
class Scheduler {
    private val executor = Executors.newSingleThreadScheduledExecutor()

    /** Runs [task] after [delayMs]; the future cancels it. */
    fun schedule(type: TaskType, delayMs: Long, task: Runnable): ScheduledFuture<*> =
        executor.schedule(task, delayMs, TimeUnit.MILLISECONDS)

    fun stop() {
        executor.shutdownNow()
    }
}
