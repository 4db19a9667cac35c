// Stand-in for Media3's player implementation (ExoPlayerImpl, not reachable outside the library)
// under another name: an ExoPlayer with the reads the analytics code makes of its state.
package player

import android.os.Looper
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import media.TrackGroupInfo

class PlayerImpl(val exoPlayer: ExoPlayer) : Player by exoPlayer {
    /** The current track groups. */
    class TracksInfo(val groups: List<TrackGroupInfo>) {
        /** True when a group of [trackType] is present. */
        fun containsType(trackType: Int): Boolean = groups.any { it.type == trackType }
    }

    /** The playback error and suppression reason of the player now. */
    class PlaybackInfo(val error: PlaybackException?, val suppressionReason: Int)

    /** Listeners added here are registered with the player. */
    val eventListeners: MutableCollection<Any> = object : java.util.AbstractCollection<Any>() {
        private val added = java.util.concurrent.CopyOnWriteArrayList<Any>()
        override val size: Int get() = added.size
        override fun iterator(): MutableIterator<Any> = added.iterator()
        override fun add(element: Any): Boolean {
            if (element is Player.Listener) exoPlayer.addListener(element)
            return added.add(element)
        }
    }

    fun currentTracks(): TracksInfo = TracksInfo(exoPlayer.currentTracks.groups.map { TrackGroupInfo.of(it) })

    fun playbackState(): Int = exoPlayer.playbackState

    fun playWhenReady(): Boolean = exoPlayer.playWhenReady

    val playbackInfo: PlaybackInfo get() = PlaybackInfo(exoPlayer.playerError, exoPlayer.playbackSuppressionReason)

    /** Throws when called off the player's application thread. */
    fun verifyThread() {
        check(Looper.myLooper() == exoPlayer.applicationLooper) {
            "Player is accessed on the wrong thread."
        }
    }
}
