// Stand-in for Play measurement's minified delayed task: a runnable posted on the worker after a
// delay, cancelled by taking it off the worker.
package measurement

class DelayedTask(private val worker: MeasurementHost.Worker, private val action: Runnable) {
    fun schedule(delayMillis: Long) {
        cancel()
        worker.handler.postDelayed(action, delayMillis)
    }

    fun cancel() {
        worker.handler.removeCallbacks(action)
    }
}
