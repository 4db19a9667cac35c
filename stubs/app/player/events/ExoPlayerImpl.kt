// Stand-in for Media3's ExoPlayerImpl (package-private there) under the app's name: hands on to a
// real ExoPlayer. Its audio session holder takes the session id the app generates (TaskRunnable
// kind 9); its available commands follow the player's.
package app.player.events

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.exoplayer.ExoPlayer
import app.media.AudioSessionListener
import app.media.MessageHandlerHolder

class ExoPlayerImpl(@JvmField val context: Context) {
    private val player: ExoPlayer = ExoPlayer.Builder(context).build()

    /** The player as its listeners see it. */
    @JvmField
    val playerWrapper: Player = player

    @JvmField
    var availableCommands: Player.Commands = player.availableCommands

    /** Holds the player's audio session id and the handler its listeners are told on. */
    inner class SessionHolder : AudioSessionListener {
        @JvmField
        var audioSessionId: Int = player.audioSessionId

        @JvmField
        val eventHandler = MessageHandlerHolder(Handler(Looper.myLooper() ?: Looper.getMainLooper()))

        override fun onAudioSessionIdChanged(sessionId: Int) {
            player.audioSessionId = sessionId
        }
    }

    @JvmField
    val sessionHolder = SessionHolder()

    private val commandsListener = object : Player.Listener {
        override fun onAvailableCommandsChanged(commands: Player.Commands) {
            availableCommands = commands
        }
    }

    init {
        player.addListener(commandsListener)
    }

    fun setPlayWhenReady(playWhenReady: Boolean) {
        player.playWhenReady = playWhenReady
    }

    /** Changes play-when-ready for [reason] (3: audio becoming noisy). */
    fun updatePlayState(reason: Int, playWhenReady: Boolean) {
        player.playWhenReady = playWhenReady
    }

    fun getTrackParameters(): TrackSelectionParameters = player.trackSelectionParameters

    fun setTrackParameters(parameters: TrackSelectionParameters) {
        player.trackSelectionParameters = parameters
    }

    /** Stops listening to the player and takes it off its surface. */
    fun detach() {
        player.removeListener(commandsListener)
        player.clearVideoSurface()
    }

    fun dispose() {
        player.release()
    }

    /** Seeks in the current item to [positionMs] when the player allows [seekCommand] (5: seek in the current item). */
    fun seekTo(seekCommand: Int, positionMs: Long) {
        if (player.isCommandAvailable(seekCommand)) player.seekTo(positionMs)
    }
}
