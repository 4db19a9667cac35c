// Stand-in for Play measurement's minified log helper: one logger per level, writing to logcat under
// a tag picked by kind (19: measurement).
package measurement

import android.util.Log

class LogHelper(private val kind: Int) {
    private val tag = if (kind == 19) "FA" else "LogHelper"

    @JvmField val verbose = Level(Log.VERBOSE)
    @JvmField val debug = Level(Log.DEBUG)
    @JvmField val info = Level(Log.INFO)
    @JvmField val warn = Level(Log.WARN)
    @JvmField val error = Level(Log.ERROR)

    inner class Level(private val priority: Int) {
        fun log(message: String) {
            if (Log.isLoggable(tag, priority)) Log.println(priority, tag, message)
        }

        fun logValue(value: Any?, message: String) = log("$message: $value")

        fun logValues(first: Any?, second: Any?, message: String) = log("$message: $first, $second")
    }
}
