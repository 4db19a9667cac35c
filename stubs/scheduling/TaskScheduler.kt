// Stand-in for OkHttp's internal TaskRunner under a minified name: runs scheduled tasks on pooled
// threads, each thread draining due tasks until none is left.
package scheduling

import app.tasks3.SwitchRunnable
import java.util.concurrent.Executors
import java.util.logging.Logger

class TaskScheduler(@JvmField val logger: Logger) {
    /** How many worker runs have started. */
    @JvmField
    var runCount = 0

    private val queue = ArrayList<ScheduledTask>()
    private val executor = Executors.newCachedThreadPool()

    /** Runs [task] in [group] after [delayNanos]. */
    fun schedule(task: ScheduledTask, group: ScheduledTask.Group, delayNanos: Long) {
        synchronized(this) {
            task.group = group
            task.nextRunNanos = System.nanoTime() + delayNanos
            queue.add(task)
            (this as Object).notifyAll()
        }
        executor.execute(SwitchRunnable(3, this))
    }

    /**
     * The next due task, taken off the queue, waiting for it if it is not yet due; null when the
     * queue is empty. Called with this scheduler's lock held.
     */
    fun awaitNextTask(): ScheduledTask? {
        while (true) {
            val next = queue.minByOrNull { it.nextRunNanos } ?: return null
            val waitNanos = next.nextRunNanos - System.nanoTime()
            if (waitNanos <= 0) {
                queue.remove(next)
                return next
            }
            (this as Object).wait(waitNanos / 1_000_000L, (waitNanos % 1_000_000L).toInt())
        }
    }

    companion object {
        /** Reschedules [task] after a normal run that asked for [delayNanos]; a failed or finished one is dropped. */
        @JvmStatic
        fun afterRun(scheduler: TaskScheduler, task: ScheduledTask, delayNanos: Long, completedNormally: Boolean) {
            if (completedNormally && delayNanos != -1L) {
                task.nextRunNanos = System.nanoTime() + delayNanos
                scheduler.queue.add(task)
            }
        }
    }
}
