// Stand-in for the minified runnable of Media3's audio event dispatcher: delivers one audio event,
// chosen by kind, to the dispatcher's listener (kind 5: an audio sink error).
package F0

import androidx.media3.exoplayer.audio.AudioRendererEventListener

class i_2(
    private val dispatcher: B_2.Dispatcher,
    private val value: Any?,
    private val kind: Int
) : Runnable {
    override fun run() {
        val listener: AudioRendererEventListener = dispatcher.listener ?: return
        when (kind) {
            5 -> listener.onAudioSinkError(value as Exception)
            else -> throw IllegalArgumentException("unknown audio event kind $kind")
        }
    }
}
