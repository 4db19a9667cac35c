// Stand-in for wseemann.media.FFmpegMediaMetadataRetriever (FFmpegMediaMetadataRetriever, not served
// here): reads a media file's metadata through the platform's android.media.MediaMetadataRetriever.
// The "framerate" key, which the platform names no key for, is the video's frame count over its
// duration.
package wseemann.media

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri

class FFmpegMediaMetadataRetriever {
    private val retriever = MediaMetadataRetriever()

    fun setDataSource(context: Context, uri: Uri) {
        retriever.setDataSource(context, uri)
    }

    fun extractMetadata(key: String): String? {
        if (key != "framerate") return null
        val frameCount = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT)?.toLongOrNull()
        val durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
        if (frameCount == null || durationMs == null || durationMs <= 0L) return null
        return (frameCount * 1000f / durationMs).toString()
    }

    fun release() {
        retriever.release()
    }
}
