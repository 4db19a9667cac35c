// Stand-in for an outside library's debug log under a minified name (logging.DebugLog): formatted
// debug lines, written only while the "DebugLog" tag is loggable at DEBUG.
package logging

import android.util.Log

object DebugLog {
    private const val TAG = "DebugLog"

    @JvmStatic
    fun isEnabled(): Boolean = Log.isLoggable(TAG, Log.DEBUG)

    @JvmStatic
    fun debug(source: String, format: String, vararg args: Any?) {
        Log.d(TAG, "$source: " + String.format(format, *args))
    }
}
