package app.task

/**
 * A task that starts its shared [lock]'s work once: the first task of all those sharing the lock
 * starts it, later ones only count themselves in.
 */
class PendingTask(@JvmField val lock: StartLock) {
    @JvmField var started: Boolean = false

    /** Counts the tasks that want the work; start() runs it. */
    class StartLock(private val work: Runnable) {
        @JvmField var count: Int = 0

        fun start() {
            work.run()
        }
    }
}
