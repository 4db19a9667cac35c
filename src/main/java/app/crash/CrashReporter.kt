package app.crash

import android.os.Bundle
import android.util.Log
import com.galdafen.droid.common.extension.log.LogPriority

/**
 * The app's one place for reporting problems: each report goes to the log under the caller's
 * tag; the throwing forms report first and then throw the given error.
 */
object CrashReporter {
    @JvmStatic
    fun log(priority: LogPriority, tag: String, message: String, throwable: Throwable?) {
        val level = when (priority) {
            LogPriority.VERBOSE -> Log.VERBOSE
            LogPriority.DEBUG -> Log.DEBUG
            LogPriority.INFO -> Log.INFO
            LogPriority.WARNING -> Log.WARN
            LogPriority.ERROR -> Log.ERROR
            LogPriority.UNKNOWN -> Log.ASSERT
        }
        val text = if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable)
        Log.println(level, tag, text)
    }

    @JvmStatic
    fun logMessage(message: String, tag: String) {
        log(LogPriority.INFO, tag, message, null)
    }

    @JvmStatic
    fun reportWarning(message: String, tag: String) {
        log(LogPriority.WARNING, tag, message, null)
    }

    @JvmStatic
    fun logError(message: String, tag: String, throwable: Throwable?) {
        log(LogPriority.ERROR, tag, message, throwable)
    }

    @JvmStatic
    fun logException(message: String, tag: String, throwable: Throwable?) = logError(message, tag, throwable)

    @JvmStatic
    fun report(message: String, tag: String, throwable: Throwable?) = logError(message, tag, throwable)

    @JvmStatic
    fun record(message: String, tag: String, throwable: Throwable?) = logError(message, tag, throwable)

    /** Reports [error] and throws it. */
    @JvmStatic
    fun reportAndThrow(error: Throwable, tag: String): Nothing {
        logError(error.message ?: error.toString(), tag, error)
        throw error
    }

    @JvmStatic
    fun throwReported(error: Throwable, tag: String): Nothing = reportAndThrow(error, tag)

    @JvmStatic
    fun fail(error: Throwable, tag: String): Nothing = reportAndThrow(error, tag)

    /** Throws IllegalStateException with [message], after reporting it, when [condition] fails. */
    @JvmStatic
    fun ensure(message: String, condition: Boolean) {
        if (!condition) reportAndThrow(IllegalStateException(message), "bcl_general")
    }

    /** Stores [value] in [bundle] under [key]. */
    @JvmStatic
    fun putBundle(bundle: Bundle, key: String, value: Bundle?) {
        bundle.putBundle(key, value)
    }
}
