// Stand-in for the minified Media3 VideoFrameMetadataListener P0.u: c(...) is onVideoFrameAboutToBeRendered.
package P0

import android.media.MediaFormat
import androidx.media3.common.Format
import androidx.media3.exoplayer.video.VideoFrameMetadataListener

interface u_2 : VideoFrameMetadataListener {
    fun c(presentationTimeUs: Long, releaseTimeNs: Long, format: Format, mediaFormat: MediaFormat?)

    override fun onVideoFrameAboutToBeRendered(
        presentationTimeUs: Long,
        releaseTimeNs: Long,
        format: Format,
        mediaFormat: MediaFormat?,
    ) = c(presentationTimeUs, releaseTimeNs, format, mediaFormat)
}
