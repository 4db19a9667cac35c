// Stand-in for the minified ExoPlayer implementation D0.G: the real player built by ExoPlayer.Builder,
// with the minified names the callers use for setMediaItem (a), the listener set (m),
// setPlayWhenReady (U), setVolume (Y), setRepeatMode (V), prepare (M), stop (Z) and release (N).
package D0

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class G_2(val player: ExoPlayer) : Player by player {

    /** The player's listener set: a(listener) adds one (Player.addListener). */
    inner class Listeners {
        fun a(listener: Player.Listener) {
            player.addListener(listener)
        }
    }

    val m = Listeners()

    fun a(mediaItem: MediaItem) = player.setMediaItem(mediaItem)

    fun U(playWhenReady: Boolean) = player.setPlayWhenReady(playWhenReady)

    fun Y(volume: Float) = player.setVolume(volume)

    fun V(repeatMode: Int) = player.setRepeatMode(repeatMode)

    fun M() = player.prepare()

    fun Z() = player.stop()

    fun N() = player.release()
}
