package app.playback

/**
 * Counts playback operations sent and not yet acknowledged; each acknowledgement posted back takes
 * one off.
 */
class PlaybackCounter {
    var pendingCount: Int = 0
}
