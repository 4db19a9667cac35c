// Stand-in for Play measurement's minified client of the measurement service. The client never binds
// to the service here, so calls wait in its queue until a connection is made.
package measurement

import android.content.ComponentName

class ServiceClient(@JvmField val host: MeasurementHost) : MeasurementHost.Part() {
    private val pending = ArrayList<Runnable>()
    private var connected = false

    init {
        initialized = true
    }

    override fun checkOnWorkerThread() = host.worker.checkOnWorkerThread()

    /** Whether Play services, which hosts the measurement service, is installed. */
    fun isServiceAvailable(): Boolean = host.utils.serviceVersion() > 0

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
