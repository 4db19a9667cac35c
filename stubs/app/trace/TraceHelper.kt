// Stand-in for WorkManager's tracer under a minified name (app.trace.TraceHelper): hands on to
// androidx.tracing's Trace; section names are cut to the 127 characters the platform takes.
package app.trace

import androidx.tracing.Trace

object TraceHelper {
    @JvmStatic
    fun isEnabled(): Boolean = Trace.isEnabled()

    @JvmStatic
    fun sectionLabel(label: String): String = if (label.length <= 127) label else label.substring(0, 127)
}
