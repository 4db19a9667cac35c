package formatting

import app.export.ExportFormat
import app.export.RepeatMode

/**
 * The text shown for a repeat choice: "Forever" for endless looping, otherwise the count with the
 * word the format uses (a GIF loops, a video plays).
 */
fun RepeatMode.repeatLabel(format: ExportFormat): String {
    if (this == RepeatMode.Forever) return "Forever"
    val count = name.removePrefix("_")
    return when (format) {
        ExportFormat.GIF -> "$count loop" + if (count == "1") "" else "s"
        ExportFormat.MP4 -> "${count}x"
    }
}
