package app.export

/** The file type a share writes. */
enum class ExportFormat {
    GIF,
    MP4,
}
