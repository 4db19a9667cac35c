package reporting

import app.crash.CrashReporter

/** Reports [error] under [tag], then throws it. */
fun throwWithTag(error: Throwable, tag: String): Nothing = CrashReporter.fail(error, tag)
