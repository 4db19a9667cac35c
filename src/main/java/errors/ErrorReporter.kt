package errors

import app.crash.CrashReporter

object ErrorReporter {
    /** Logs [message] as an error under [tag]. */
    @JvmStatic
    fun logError(message: String, tag: String) = CrashReporter.logError(message, tag, null)

    /** The reporter that metadata deserialization is given by default: this one. */
    @JvmStatic
    val DEFAULT: ErrorReporter
        get() = this
}
