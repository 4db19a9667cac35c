// Stand-in for the renamed ExoPlayer implementation: the real player built by ExoPlayer.Builder, with the
// internal names its callers use (thread check, messages to the frame-metadata target, listener set,
// media-source list and seek with a command).
package player

import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.PlayerMessage
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.video.VideoFrameMetadataListener

class VideoPlayer(@JvmField val exoPlayer: ExoPlayer) : Player by exoPlayer {

    /** The player's listener set: add(listener) registers it with the player. */
    inner class Listeners {
        fun add(listener: Player.Listener) {
            exoPlayer.addListener(listener)
        }
    }

    @JvmField
    val listeners = Listeners()

    /**
     * The target of frame-metadata messages: type 7 (MSG_SET_VIDEO_FRAME_METADATA_LISTENER) sets its
     * payload as the player's video frame metadata listener.
     */
    @JvmField
    val messageTarget = PlayerMessage.Target { type, payload ->
        if (type == MSG_SET_VIDEO_FRAME_METADATA_LISTENER) {
            exoPlayer.setVideoFrameMetadataListener(payload as VideoFrameMetadataListener)
        }
    }

    /** Throws when called off the thread the player was built on. */
    fun verifyThread() {
        check(Looper.myLooper() == exoPlayer.applicationLooper) {
            "Player is accessed on the wrong thread."
        }
    }

    /** A message to [target], delivered on the player's application thread. */
    fun createMessage(target: PlayerMessage.Target): PlayerMessage =
        exoPlayer.createMessage(target).setLooper(exoPlayer.applicationLooper)

    fun setSources(sources: List<MediaSource>, resetPosition: Boolean) {
        exoPlayer.setMediaSources(sources, resetPosition)
    }

    /** Seeks within the current item; [command] names the seek command (5: seek in current item). */
    fun seekWithCommand(command: Int, positionMs: Long) {
        if (command == Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM) {
            exoPlayer.seekTo(positionMs)
        } else {
            exoPlayer.seekTo(exoPlayer.currentMediaItemIndex, positionMs)
        }
    }

    companion object {
        const val MSG_SET_VIDEO_FRAME_METADATA_LISTENER = 7
    }
}
