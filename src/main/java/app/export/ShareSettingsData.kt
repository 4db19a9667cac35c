/*
 * Holds the options for one share export: format, repeat mode, quality, dithering and an optional
 * size limit.
 */
package app.export

data class ShareSettingsData(
    val exportFormat: ExportFormat,
    var repeat: RepeatMode,
    var exportQuality: ExportQuality,
    var isDitherEnabled: Boolean = true,
    var maxFileSizeInMB: Float? = null,
)
