// Stand-in for the renamed supplier lambda that ExoPlayer.Builder takes its load control from:
// kind 0 supplies the given load control.
package player

import androidx.media3.exoplayer.LoadControl

class ControlSupplier(@JvmField val kind: Int, @JvmField val loadControl: LoadControl) {
    fun get(): LoadControl = loadControl
}
