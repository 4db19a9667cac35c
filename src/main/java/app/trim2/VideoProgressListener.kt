/*
 * Converts each rendered frame's time into a fraction of the trimmed clip and hands it to
 * ProgressUpdater on the UI thread.
 */
package app.trim2

import android.media.MediaFormat
import com.galdafen.droid.gifmaker.trim.VideoTrimActivity
import androidx.media3.exoplayer.video.VideoFrameMetadataListener
import androidx.media3.common.Format

class VideoProgressListener(@JvmField val activity: VideoTrimActivity) : VideoFrameMetadataListener {
    override fun onVideoFrameAboutToBeRendered(
        timeUs: Long,
        totalBytesRead: Long,
        format: Format,
        formatBytesRead: MediaFormat?,
    ) {
        // A start of 2,000,000 µs, an end of 6,000,000 and a frame at 3,000,000 give 0.25. Frames
        // outside the clip give values beyond [0, 1], which ProgressUpdater clamps.
        val progress = (timeUs - activity.clipStartUs).toDouble() / (activity.clipEndUs - activity.clipStartUs)
        // Views must be touched on the main thread, so the update is posted there instead of
        // running on the render callback's thread.
        activity.runOnUiThread(ProgressUpdater(activity, progress))
    }
}
