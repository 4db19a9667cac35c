// Stand-in for an analytics SDK's user settings (UserSettingsManager): flags the user set, kept in
// the app's shared preferences and read once on initialize.
package sdk

import android.content.Context
import appcontext.AppContextHolder

class UserSettings private constructor() {
    /** One user flag with its default. */
    class Flag(val key: String, private val defaultValue: Boolean) {
        @Volatile
        private var value: Boolean? = null

        fun isEnabled(): Boolean = value ?: defaultValue

        internal fun load(context: Context) {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            value = if (prefs.contains(key)) prefs.getBoolean(key, defaultValue) else null
        }
    }

    @Volatile
    private var initialized = false

    @Synchronized
    fun initialize() {
        if (initialized) return
        featureFlag.load(AppContextHolder.getContext())
        initialized = true
    }

    companion object {
        private const val PREFS_NAME = "com.facebook.sdk.USER_SETTINGS"

        @JvmField
        val instance = UserSettings()

        /** The user's switch for codeless event binding; on unless turned off. */
        @JvmField
        val featureFlag = Flag("auto_event_setup_enabled", true)
    }
}
