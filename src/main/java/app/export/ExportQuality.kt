package app.export

/** The quality level an export is written at. */
enum class ExportQuality {
    HIGH,
}
