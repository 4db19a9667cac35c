package items

/**
 * Marks a media item that is an audio track, with its length.
 */
interface AudioItem {
    val durationInMs: Long
}
