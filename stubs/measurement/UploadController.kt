// Stand-in for Play measurement's minified upload controller: owns the store and the parts of the
// upload path. There is no measurement server here, so an upload check only reports what waits.
package measurement

import com.google.firebase.messaging.p_2
import metrics.SyncClock
import java.util.concurrent.atomic.AtomicBoolean

class UploadController(@JvmField val host: MeasurementHost) {
    @JvmField var messagingBridge: p_2? = null
    lateinit var store: MeasurementStore
    lateinit var state: ControllerState
    lateinit var batcher: EventBatcher
    lateinit var sessionPart: ControllerPart
    lateinit var planner: UploadPlanner
    lateinit var uploadHandle: UploadHandle
    @JvmField val callback: Any = Runnable { checkUploads() }
    @JvmField var initializedCount = 0
    @JvmField val expectedCount = 5
    @JvmField val initialized = AtomicBoolean(false)

    fun worker(): MeasurementHost.Worker = host.worker

    fun config(): MeasurementHost.Config = host.config

    fun log(): LogHelper = host.log

    fun clock(): SyncClock = SyncClock(19)

    fun checkUploads() {
        worker().checkOnWorkerThread()
        if (!initialized.get()) return
        log().verbose.logValue(store.queuedCount(), "Events waiting, no upload server")
    }

    companion object {
        @JvmStatic
        fun requireInitialized(part: MeasurementHost.Part?) {
            if (part == null) throw IllegalStateException("Upload component not created")
            if (!part.initialized) throw IllegalStateException("Component not initialized: ${part.javaClass}")
        }
    }
}
