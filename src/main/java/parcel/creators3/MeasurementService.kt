package parcel.creators3

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The analytics service of this device: its [worker] thread, its stored state ([prefs]) and its
 * [config]. Collection is off when the app's manifest sets
 * "firebase_analytics_collection_deactivated".
 */
class MeasurementService(private val context: Context) {

    /** The one thread the service's work runs on. */
    class Worker {
        @Volatile
        private var thread: Thread? = null
        val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "Measurement Worker").also { thread = it }
        }

        fun checkOnWorkerThread() {
            check(Thread.currentThread() === thread) { "Call expected from worker thread" }
        }
    }

    /** A stored value of the service. */
    class StringPref(private val prefs: SharedPreferences, private val key: String) {
        fun get(): String? = prefs.getString(key, null)
        fun set(value: String?) = prefs.edit().putString(key, value).apply()
    }

    class LongPref(private val prefs: SharedPreferences, private val key: String) {
        fun get(): Long = prefs.getLong(key, 0L)
        fun set(value: Long) = prefs.edit().putLong(key, value).apply()
    }

    /** The service's stored state: the last event waiting to be handled and when it was stored. */
    class Prefs(context: Context) {
        private val prefs = context.applicationContext.getSharedPreferences("measurement_state", Context.MODE_PRIVATE)
        val pendingEvent = StringPref(prefs, "pending_event")
        val pendingEventTime = LongPref(prefs, "pending_event_time")
    }

    val worker = Worker()
    val prefs = Prefs(context)
    val config = MeasurementConfig(context)

    fun isDisabled(): Boolean {
        val metaData = try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        return metaData?.getBoolean("firebase_analytics_collection_deactivated", false) ?: false
    }

    companion object {
        @JvmStatic
        fun ensureWorker(worker: Worker?) {
            checkNotNull(worker) { "Component not created" }
        }

        @JvmStatic
        fun ensurePrefs(prefs: Prefs?) {
            checkNotNull(prefs) { "Component not created" }
        }
    }
}
