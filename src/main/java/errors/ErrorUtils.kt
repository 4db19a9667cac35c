package errors

import app.crash.CrashReporter

object ErrorUtils {
    /** Reports an IllegalStateException with [message] under [tag], then throws it. */
    @JvmStatic
    fun throwIllegalState(message: String, tag: String): Nothing =
        CrashReporter.fail(IllegalStateException(message), tag)
}
