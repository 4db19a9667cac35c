// Stand-in for the renamed ExoPlayer.Builder: builds once, with the load control of [loadControlSupplier]
// when one is set.
package player

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer

class PlayerBuilder(context: Context) {
    private val builder = ExoPlayer.Builder(context)

    /** True once [build] ran; a builder builds one player only. */
    @JvmField
    var buildCalled: Boolean = false

    @JvmField
    var loadControlSupplier: ControlSupplier? = null

    fun build(): VideoPlayer {
        check(!buildCalled) { "The player was built already." }
        buildCalled = true
        loadControlSupplier?.let { builder.setLoadControl(it.get()) }
        return VideoPlayer(builder.build())
    }
}
