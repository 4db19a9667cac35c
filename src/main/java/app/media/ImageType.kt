package app.media

/**
 * The file format a saved frame is written in.
 */
enum class ImageType {
    JPEG,
    PNG,
}
