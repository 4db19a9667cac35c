// Stand-in for Play measurement's minified process-wide host (not served here): the components the
// app's measurement work reaches, all running on one worker thread. No measurement server is
// reached: events stay in the local store.
package measurement

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Handler
import android.os.HandlerThread
import java.util.concurrent.atomic.AtomicBoolean

class MeasurementHost(context: Context) {
    @JvmField val context: Context = context.applicationContext
    @JvmField val worker = Worker()
    @JvmField val log = LogHelper(19)
    @JvmField val prefs = Prefs(this.context)
    @JvmField val config = Config()
    @JvmField val utils = Utils(this)
    @JvmField val triggers = Triggers(this)
    @JvmField val uploadScheduler = UploadScheduler(this)
    private val client = ServiceClient(this)

    fun serviceClient(): ServiceClient = client

    /** The measurement worker thread. */
    class Worker : Part() {
        private val thread = HandlerThread("Measurement Worker").apply { start() }
        @JvmField val handler = Handler(thread.looper)

        fun post(task: Runnable) {
            handler.post(task)
        }

        override fun checkOnWorkerThread() {
            if (Thread.currentThread() !== thread) throw IllegalStateException("Call expected from worker thread")
        }
    }

    /** A component that runs on the worker and must be initialized before use. */
    abstract class Part {
        @JvmField var initialized = false

        open fun checkOnWorkerThread() = Unit

        fun checkInitialized() {
            if (!initialized) throw IllegalStateException("Not initialized")
        }
    }

    class Prefs(context: Context) : Part() {
        @JvmField val store = context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE)
        @JvmField val backgrounded = AtomicBoolean(false)

        init {
            initialized = true
        }
    }

    class Config {
        /** Set by the upload controller to hear of config changes. */
        @JvmField var listener: Any? = null
        @JvmField var uploadOverride: String? = null

        /** Set when engagement time is not to be measured. */
        @JvmField var skipEngagementTiming = false

        fun skipsEngagementTiming(): Boolean = skipEngagementTiming

        fun isEnabled(packageName: String?, flag: Flags.Flag): Boolean = flag.get(null) as Boolean

        fun getLong(packageName: String?, flag: Flags.Flag): Long = flag.get(null) as Long
    }

    class Utils(private val host: MeasurementHost) : Part() {
        init {
            initialized = true
        }

        override fun checkOnWorkerThread() = host.worker.checkOnWorkerThread()

        /** The installed Play services version, or 0 when it is not installed. */
        fun serviceVersion(): Long = try {
            androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(
                host.context.packageManager.getPackageInfo("com.google.android.gms", 0)
            )
        } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
            0L
        }

        /** Whether the app is a debuggable build, whose uploads are not batched. */
        fun isPreviewApp(packageName: String, override: String?): Boolean =
            packageName == override || host.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

        /** 1 when the app may register triggers (API 33+), else 0. */
        fun triggerEligibility(): Long = if (android.os.Build.VERSION.SDK_INT >= 33) 1L else 0L
    }

    class Triggers(@JvmField val host: MeasurementHost) : Part() {
        @JvmField var pendingJob: DelayedTask? = null

        init {
            initialized = true
        }

        override fun checkOnWorkerThread() = host.worker.checkOnWorkerThread()
    }

    class UploadScheduler(private val host: MeasurementHost) {
        private val task = DelayedTask(host.worker, Runnable { host.log.verbose.log("Upload check due") })

        fun schedule(delayMillis: Long) = task.schedule(delayMillis)
    }

    companion object {
        /** A component must exist. */
        @JvmStatic
        fun checkComponent(component: Any?) {
            if (component == null) throw IllegalStateException("Component not created")
        }

        /** A component must exist and be initialized. */
        @JvmStatic
        fun checkStarted(component: Part?) {
            checkComponent(component)
            component!!.checkInitialized()
        }

        @JvmStatic
        fun checkActive(component: Part?) = checkStarted(component)

        @JvmStatic
        fun checkPresent(component: Any?) = checkComponent(component)
    }
}
