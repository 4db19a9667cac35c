package items

/**
 * Marks a media item that is a video, with its length.
 */
interface VideoItem {
    val durationInMs: Long
}
