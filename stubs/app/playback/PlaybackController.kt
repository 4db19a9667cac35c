// Stand-in for a player's controller under a minified name (app.playback.PlaybackController): its
// available commands and the listener told of updates.
package app.playback

interface PlaybackController {
    val listener: Listener

    fun isCommandAvailable(command: Int): Boolean

    fun interface Listener {
        fun onUpdate()
    }
}
