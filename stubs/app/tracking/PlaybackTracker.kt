// Stand-ins for a playback tracker under minified names (app.tracking.*): the time played since
// the last refresh and the session state that asks for one.
package app.tracking

class PlaybackState {
    @JvmField
    var refreshRequested: Boolean = false
}

class PlaybackSession(@JvmField val state: Any)

class PlaybackTracker(@JvmField val session: PlaybackSession) {
    @JvmField
    var elapsedMs: Long = 0L
}
