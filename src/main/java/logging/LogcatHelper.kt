package logging

import android.util.Log
import com.galdafen.droid.common.extension.log.LogPriority

/** Writes lines to the device log. */
object LogcatHelper {
    /** Writes [message] under [tag] at debug level. */
    @JvmStatic
    fun printLogcat(message: String, tag: String) {
        Log.d(tag, message)
    }

    /** Writes [message] and [throwable] under [tag] at [priority]. */
    @JvmStatic
    fun printLogcatWithPriority(priority: LogPriority, tag: String, message: String, throwable: Throwable?) {
        when (priority) {
            LogPriority.VERBOSE -> Log.v(tag, message, throwable)
            LogPriority.DEBUG -> Log.d(tag, message, throwable)
            LogPriority.INFO -> Log.i(tag, message, throwable)
            LogPriority.WARNING -> Log.w(tag, message, throwable)
            LogPriority.ERROR -> Log.e(tag, message, throwable)
            LogPriority.UNKNOWN -> Log.println(Log.ASSERT, tag, message + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
        }
    }
}
