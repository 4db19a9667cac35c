// Stand-in for Media3's player builder (ExoPlayer.Builder, whose fields are not reachable outside the
// library) under another name: the two settings the app makes, then the player.
package playerbuild

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import player.PlayerImpl

class PlayerBuilder(val context: Context) {
    var buildCalled: Boolean = false
        private set
    var handleAudioBecomingNoisy: Boolean = false
    var useLazyPreparation: Boolean = true

    fun build(): PlayerImpl {
        check(!buildCalled)
        buildCalled = true
        return PlayerImpl(
            ExoPlayer.Builder(context)
                .setHandleAudioBecomingNoisy(handleAudioBecomingNoisy)
                .setUseLazyPreparation(useLazyPreparation)
                .build()
        )
    }
}
