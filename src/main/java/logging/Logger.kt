package logging

import app.crash.CrashReporter

/** Logging entry points of the picker: messages go to the crash reporter under their tag. */
object Logger {
    /** Logs [message] under [tag] as an error, with the [throwable] that caused it. */
    @JvmStatic
    fun error(message: String, tag: String, throwable: Throwable?) = CrashReporter.logError(message, tag, throwable)

    /** Logs [message] under [tag] as a warning. */
    @JvmStatic
    fun warn(message: String, tag: String) = CrashReporter.reportWarning(message, tag)
}
