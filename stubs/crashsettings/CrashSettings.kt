// Stand-in for a crash reporter's Settings under a minified name: how long the settings hold and
// what the reporter collects.
package crashsettings

import clock.TimeSource
import org.json.JSONObject

class CrashSettings(
    @JvmField val expiresAtMillis: Long,
    @JvmField val settingsVersion: Int,
    @JvmField val cacheDurationSeconds: Int,
    @JvmField val maxCustomExceptionEvents: Int,
    @JvmField val maxCompleteSessionsCount: Int,
    @JvmField val collectReports: Boolean,
    @JvmField val collectAnrs: Boolean
) {
    companion object {
        /** Reads [json]; a missing field takes its default, and the expiry is now plus the cache time. */
        @JvmStatic
        fun fromJson(time: TimeSource, json: JSONObject, version: Int): CrashSettings {
            val cacheDuration = json.optInt("cache_duration", 3600)
            val session = json.optJSONObject("session") ?: JSONObject()
            val features = json.optJSONObject("features") ?: JSONObject()
            val now = time.fetchCurrentTime() ?: System.currentTimeMillis()
            val expiresAt = if (json.has("expires_at")) json.getLong("expires_at") else now + cacheDuration * 1000L
            return CrashSettings(
                expiresAt, version, cacheDuration,
                session.optInt("max_custom_exception_events", 8), session.optInt("max_complete_sessions_count", 4),
                features.optBoolean("collect_reports", true), features.optBoolean("collect_anrs", false)
            )
        }
    }
}
