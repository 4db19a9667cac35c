// Stand-in for Play measurement's minified client of the measurement service. No measurement service
// is installed here, so calls wait in the client's queue for a connection that never comes.
package measurement

import android.content.ComponentName

class ServiceClient(@JvmField val host: MeasurementHost) : MeasurementHost.Part() {
    private val pending = ArrayList<Runnable>()
    private var connected = false

    init {
        initialized = true
    }

    override fun checkOnWorkerThread() = host.worker.checkOnWorkerThread()

    fun isServiceAvailable(): Boolean = connected

    /** What the service is told about this app. */
    fun buildAppInfo(includeTiming: Boolean): AppInfo =
        AppInfo(host.context.packageName, if (includeTiming) System.currentTimeMillis() else 0L)

    fun runWhenConnected(call: Runnable) {
        checkOnWorkerThread()
        if (connected) call.run() else pending.add(call)
    }

    /** Runs the queued calls once connected. */
    fun flushPending() {
        if (!connected) return
        val calls = ArrayList(pending)
        pending.clear()
        calls.forEach { it.run() }
    }

    class AppInfo(@JvmField val packageName: String, @JvmField val timestampMillis: Long)

    companion object {
        @JvmStatic
        fun onServiceDisconnected(client: ServiceClient, name: ComponentName) {
            client.connected = false
            client.host.log.verbose.logValue(name.className, "Disconnected from the measurement service")
        }
    }
}
