package framegrabber

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Size
import containers.ContainerHolder
import imageformat.OutputFormat
import java.io.ByteArrayOutputStream
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Stands in for the frame-grabbing library's video grabber (the first commit imports it as
 * framegrabber.VideoFrameGrabber). [beginFrameGrab] reads the frames of [uri] between [trimStartMs]
 * and [trimEndMs] (from [positionUs] when set; an end of 0 means the video's end), one per video
 * frame interval times [speedX], scaled to [outputSize], and hands each to [progressInterface] on a
 * single-thread executor until the range ends or [task] is cancelled.
 */
class VideoFrameGrabber(private val context: Context, private val uri: Uri) {
  var outputSize: Size? = null
  var jpegQuality: Int = 100
  var speedX: Float = 1f
  var saveAsBitmap: Boolean = false
  var outputFormat: OutputFormat = OutputFormat.JPEG
  var trimStartMs: Long = -1L
  var trimEndMs: Long = 0L
  var progressInterface: ContainerHolder? = null
  var positionUs: Long = -1L

  /** The running grab, once begun. */
  var task: GrabTask? = null
    private set

  class GrabTask {
    val cancelled = AtomicBoolean(false)
  }

  fun beginFrameGrab() {
    val grabTask = GrabTask()
    task = grabTask
    val executor = Executors.newSingleThreadExecutor()
    executor.execute {
      try {
        grab(grabTask)
      } finally {
        executor.shutdown()
      }
    }
  }

  private fun grab(grabTask: GrabTask) {
    val listener = progressInterface
    val retriever = MediaMetadataRetriever()
    try {
      retriever.setDataSource(context, uri)
      val durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
      val frameCount = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT)?.toLongOrNull() ?: 0L
      val frameMs = if (frameCount > 0L && durationMs > 0L) durationMs.toFloat() / frameCount else 1000f / 30f
      val stepMs = (frameMs * speedX.coerceAtLeast(0.01f)).coerceAtLeast(1f)
      val fromMs = if (positionUs >= 0L) TimeUnit.MICROSECONDS.toMillis(positionUs).coerceAtLeast(trimStartMs)
      else trimStartMs.coerceAtLeast(0L)
      val toMs = if (trimEndMs <= 0L || trimEndMs > durationMs) durationMs else trimEndMs
      var timeMs = fromMs.toFloat()
      while (timeMs < toMs && !grabTask.cancelled.get()) {
        val frame = retriever.getFrameAtTime(
            TimeUnit.MILLISECONDS.toMicros(timeMs.toLong()), MediaMetadataRetriever.OPTION_CLOSEST
        )
        if (frame != null) {
          val size = outputSize
          val scaled = if (size == null || (size.width == frame.width && size.height == frame.height)) frame
          else Bitmap.createScaledBitmap(frame, size.width, size.height, true)
          if (saveAsBitmap) {
            listener?.onFrameGrabbed(scaled, null, timeMs.toLong())
          } else {
            val out = ByteArrayOutputStream()
            scaled.compress(outputFormat.compressFormat, jpegQuality, out)
            listener?.onFrameGrabbed(null, out.toByteArray(), timeMs.toLong())
          }
        }
        listener?.onProgressChanged(((timeMs - fromMs) / (toMs - fromMs).coerceAtLeast(1L)).coerceIn(0f, 1f))
        timeMs += stepMs
      }
      listener?.onFinished()
    } catch (e: Exception) {
      listener?.onFailure(e)
    } finally {
      retriever.release()
    }
  }
}
