package adapters

import app.tasks3.SwitchRunnable
import frames.FrameEngine
import frames.VideoFrameGrabber
import strip.FrameStripView

/**
 * Progress of a frame grab, by kind: 7 redraws the frame strip the grabber works for.
 */
class KindedCallback(private val kind: Int, private val owner: Any) : FrameEngine.ProgressListener {
    override fun onProgress(fraction: Double) {
        if (kind == 7) {
            val grabber = (owner as SwitchRunnable).target as VideoFrameGrabber
            (grabber.listener?.owner as FrameStripView?)?.postInvalidate()
        }
    }
}
