// Stand-ins for media3's video renderer roles under minified names (video.*): the renderer's
// output surface, its event dispatcher, the dropped-frame count and the first-frame event.
package video

import android.os.Handler
import android.view.Surface
import media.FrameSize

/** Told of a video sink's events. */
interface VideoSinkListener {
    fun onFirstFrameRendered()

    fun onFrameDropped()

    fun onVideoSizeChanged(videoSize: FrameSize)

    fun cancel()
}

/** The renderer's listener. */
interface VideoRendererListener {
    fun onRenderedFirstFrame(surface: Any, renderTimeMs: Long)

    fun onDroppedFrames(count: Int, elapsedMs: Long)
}

/** Posts renderer events on [handler] to [listener]. */
class EventDispatcher(@JvmField val handler: Handler?, @JvmField val listener: VideoRendererListener?)

/** Tells the dispatcher's listener that the first frame reached [surface] at [renderTimeMs]. */
class FirstFrameEvent(
    private val dispatcher: EventDispatcher,
    private val surface: Any,
    private val renderTimeMs: Long,
) : Runnable {
    override fun run() {
        dispatcher.listener?.onRenderedFirstFrame(surface, renderTimeMs)
    }
}

/** A pending render that can be triggered at once. */
fun interface RenderCallback {
    fun trigger()
}

class VideoRenderer(@JvmField val eventDispatcher: EventDispatcher) {
    @JvmField
    var outputSurface: Surface? = null

    @JvmField
    var renderedFirstFrame: Boolean = false

    @JvmField
    var renderCallback: RenderCallback? = null

    var droppedFrames: Int = 0
        private set

    var consecutiveDroppedFrames: Int = 0
        private set

    /** Counts [dropped] frames (and [skippedInput] input buffers) as dropped. */
    fun updateDroppedFrames(skippedInput: Int, dropped: Int) {
        val total = skippedInput + dropped
        droppedFrames += total
        consecutiveDroppedFrames += total
    }
}
