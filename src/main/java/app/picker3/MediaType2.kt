package app.picker3

/**
 * What the file picker offers to pick. IntentData carries it by constant name; ALL lets the first
 * picked file decide between photo, video and GIF.
 */
enum class MediaType2 {
    PHOTO,
    VIDEO,
    GIF,
    COMPRESS_GIF,
    ALL,
}
