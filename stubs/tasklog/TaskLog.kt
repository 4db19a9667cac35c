// Stand-in for OkHttp's internal TaskLogger under a minified name.
package tasklog

import scheduling.ScheduledTask
import java.util.logging.Level
import java.util.logging.Logger

object TaskLog {
    @JvmStatic
    fun logTask(logger: Logger, task: ScheduledTask, group: ScheduledTask.Group, message: String) {
        logger.log(Level.FINE, "$group ${String.format("%-22s", message)}: ${task.name}")
    }

    /** [nanos] as a fixed-width text in the largest fitting unit, e.g. "  12 ms". */
    @JvmStatic
    fun formatDuration(nanos: Long): String {
        val text = when {
            nanos <= -999_500_000L -> "${(nanos - 500_000_000L) / 1_000_000_000L} s "
            nanos <= -999_500L -> "${(nanos - 500_000L) / 1_000_000L} ms"
            nanos <= 0L -> "${(nanos - 500L) / 1_000L} µs"
            nanos < 999_500L -> "${(nanos + 500L) / 1_000L} µs"
            nanos < 999_500_000L -> "${(nanos + 500_000L) / 1_000_000L} ms"
            else -> "${(nanos + 500_000_000L) / 1_000_000_000L} s "
        }
        return String.format("%6s", text)
    }
}
