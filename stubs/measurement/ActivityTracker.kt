// Stand-in for Play measurement's minified activity tracker: whether the app is in the background
// and how long it was engaged.
package measurement

class ActivityTracker(@JvmField val host: MeasurementHost) : MeasurementHost.Part() {
    @JvmField var inBackground = false
    @JvmField val engagementTimer = EngagementTimer(host)

    init {
        initialized = true
    }

    override fun checkOnWorkerThread() = host.worker.checkOnWorkerThread()

    /** The lifecycle listener that hands background events to [tracker]. */
    class Listener(@JvmField val tracker: ActivityTracker)

    class EngagementTimer(host: MeasurementHost) {
        private var startMillis = 0L
        @JvmField var totalMillis = 0L
        @JvmField val pendingTask: Any = DelayedTask(host.worker, Runnable { record(false, false, startMillis) })

        /** Adds the time engaged since the last record, up to [elapsedMillis]. */
        fun record(reported: Boolean, force: Boolean, elapsedMillis: Long) {
            if (startMillis != 0L && elapsedMillis > startMillis) totalMillis += elapsedMillis - startMillis
            startMillis = elapsedMillis
            if (reported) totalMillis = 0L
        }
    }
}
