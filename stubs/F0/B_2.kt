// Stand-in for the minified audio renderer of Media3 (MediaCodecAudioRenderer) as its callers use
// it: the event dispatcher [o1] that posts audio events to a listener.
package F0

import android.os.Handler
import androidx.media3.exoplayer.audio.AudioRendererEventListener

class B_2(@JvmField val o1: Dispatcher) {
    /** Posts audio events to [listener] on [e]; with no handler, nothing is posted. */
    class Dispatcher(@JvmField val e: Handler?, @JvmField val listener: AudioRendererEventListener?)
}
