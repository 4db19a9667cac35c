// Stand-in for the internals of androidx.tracing.Trace under a minified name (its own are private):
// the label truncation, the cached reflective android.os.Trace.asyncTraceEnd method and the app's
// trace tag used below API 29, and the handling of a failed reflective call.
package app.sync

import android.util.Log
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object TraceSections {
    private const val TAG = "Trace"
    private const val MAX_TRACE_LABEL_LENGTH = 127

    /** android.os.Trace.asyncTraceEnd, looked up once by the first caller below API 29. */
    @JvmField
    var asyncTraceEndMethod: Method? = null

    /** The platform's TRACE_TAG_APP (hidden), read once; 0 when it cannot be read. */
    @JvmField
    val TRACE_TAG: Long = try {
        android.os.Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
    } catch (e: Exception) {
        logReflectionError("TRACE_TAG_APP", e)
        0L
    }

    /** [label] cut to the 127 characters a trace section name may have. */
    @JvmStatic
    fun sanitize(label: String): String =
        if (label.length <= MAX_TRACE_LABEL_LENGTH) label else label.substring(0, MAX_TRACE_LABEL_LENGTH)

    /**
     * A failed reflective call: a runtime exception thrown by the called method is rethrown,
     * anything else is logged.
     */
    @JvmStatic
    fun logReflectionError(methodName: String, exception: Exception) {
        if (exception is InvocationTargetException) {
            val cause = exception.cause
            if (cause is RuntimeException) throw cause
            throw RuntimeException(cause)
        }
        Log.v(TAG, "Unable to call $methodName via reflection", exception)
    }
}
