package parcel.creators3

import android.content.Context

/**
 * Analytics settings: each [Setting] has a default that the app's "measurement_config" preferences
 * may override, per package name or for all.
 */
class MeasurementConfig(context: Context) {
    class Setting(val key: String, val defaultValue: Long)

    private val prefs = context.applicationContext.getSharedPreferences("measurement_config", Context.MODE_PRIVATE)

    /** The value of [setting] for [packageName] (null: the app-wide value). */
    fun getLong(packageName: String?, setting: Setting): Long {
        if (packageName != null) {
            val key = packageName + ":" + setting.key
            if (prefs.contains(key)) return prefs.getLong(key, setting.defaultValue)
        }
        return prefs.getLong(setting.key, setting.defaultValue)
    }

    companion object {
        /** How long, in milliseconds, a pending event may wait before it counts as stale: one hour. */
        @JvmField
        val eventTimeout = Setting("measurement.event_timeout_millis", 3_600_000L)
    }
}
