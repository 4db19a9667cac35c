// Stand-in for a minified Choreographer callback: hands each frame to the owner in its
// dispatcher's first slot.
package frame

import android.view.Choreographer
import browse.FrameCallbackOwner
import picker.support.PickerDispatcher

class FrameTicker(private val dispatcher: PickerDispatcher) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        (dispatcher.primary as FrameCallbackOwner).onFrame(frameTimeNanos)
    }
}
