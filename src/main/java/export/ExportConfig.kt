package export

import app.export.ExportFormat
import app.export.ExportQuality

/** How to export: format, scale, quality, size cap in MB (null: none) and frame rate. */
data class ExportConfig(
    val format: ExportFormat,
    val scale: ExportScale,
    val quality: ExportQuality,
    val maxFileSizeMb: Float?,
    val fps: Int,
)
