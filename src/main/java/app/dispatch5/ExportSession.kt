package app.dispatch5

import android.net.Uri
import android.os.Bundle
import android.util.Size

/**
 * One GIF export in the making: the trimmed source and the output settings, with a listener told
 * when a trim is applied or fails.
 */
class ExportSession(private val listener: Listener) {
    interface Listener {
        fun onTrimApplied(session: ExportSession)

        fun onTrimFailed(session: ExportSession)
    }

    /** The output size; null keeps the source's size. */
    var outputResolution: Size? = null

    var source: Uri? = null
        private set
    var startTime = 0L
        private set
    var endTime = 0L
        private set
    var duration = 0L
        private set
    var frameRate = 0f
        private set
    var quality = 0
        private set
    var options: Bundle? = null
        private set

    fun applyTrim(source: Uri, startTime: Long, endTime: Long, duration: Long, frameRate: Float, quality: Int, options: Bundle?) {
        require(startTime in 0..endTime) { "Bad trim range $startTime..$endTime" }
        this.source = source
        this.startTime = startTime
        this.endTime = endTime
        this.duration = duration
        this.frameRate = frameRate
        this.quality = quality
        this.options = options
        listener.onTrimApplied(this)
    }

    fun onTrimError() = listener.onTrimFailed(this)
}
