package metrics

/**
 * A timed media item (audio): its length.
 */
interface MediaMetrics {
    val durationInMs: Long
}
