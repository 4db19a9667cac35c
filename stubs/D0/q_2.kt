// Stand-in for the minified ExoPlayer.Builder D0.q: a() builds the player (ExoPlayer.Builder.build).
package D0

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer

class q_2(context: Context) {
    private val builder = ExoPlayer.Builder(context)

    fun a(): G_2 = G_2(builder.build())
}
