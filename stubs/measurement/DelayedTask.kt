// Stand-in for Play measurement's minified delayed task: a runnable posted on the worker after a
// delay, cancelled by taking it off the worker.
package measurement

class DelayedTask(private val worker: MeasurementHost.Worker, private val action: Runnable) {
    @Volatile
    private var scheduledAt = 0L

    fun schedule(delayMillis: Long) {
        cancel()
        scheduledAt = System.currentTimeMillis()
        worker.handler.postDelayed(action, delayMillis)
    }

    fun cancel() {
        scheduledAt = 0L
        worker.handler.removeCallbacks(action)
    }

    fun isScheduled(): Boolean = scheduledAt != 0L
}
