package app.export

/** The file type a share writes. */
enum class ExportFormat {
    GIF,
    MP4,
    ;

    /** The format's name as shown to the user (and as the clip label of a copied file). */
    val formatName: String get() = name
}
