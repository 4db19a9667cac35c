package logging

import app.crash.CrashReporter

/** Logs a warning [message] under [tag]. */
fun logMessage(message: String, tag: String) = CrashReporter.reportWarning(message, tag)

/** Reports [error] under [tag], then throws it. */
fun throwError(error: Throwable, tag: String): Nothing = CrashReporter.fail(error, tag)
