/*
 * Configures a VideoFrameGrabber for one video URI and starts it, routing its progress to
 * grabbingListener. grabbingListener must be assigned before prepare, or reading the lateinit
 * throws. The output size comes from targetSize(), which depends on inputSize(): the source
 * dimensions, swapped when rotation is 90 or 270. Trim times arrive in microseconds, with -1
 * meaning unset, and are passed on in milliseconds. release sets the grab task's cancelled flag.
 */
package frames

import android.content.Context
import android.net.Uri
import android.util.Size

import containers.ContainerHolder

import framegrabber.VideoFrameGrabber

import imageformat.OutputFormat

import java.util.concurrent.TimeUnit

class VideoFrameSource(
    val context: Context,
    val uri: Uri,
    private val rotation: Int,
    private val sourceWidth: Int,
    private val sourceHeight: Int,
    private val startTimeUs: Long,
    private val endTimeUs: Long,
    private val playbackSpeed: Float,
    private val quality: Int,
) : FrameSource() {

  /**
   * Stays null until grabFrame has run.
   */
  var grabber: VideoFrameGrabber? = null

  lateinit var grabbingListener: ContainerHolder

  override fun nextFrame(): Frame {
    TODO("Not yet implemented")
  }

  override fun prepare() {
    grabFrame(positionUs = 0L)
  }

  fun grabFrame(positionUs: Long?) {
    val videoFrameGrabber = VideoFrameGrabber(context, uri).apply {
      outputSize = targetSize()
      jpegQuality = quality
      speedX = playbackSpeed
      saveAsBitmap = true
      outputFormat = OutputFormat.JPEG

      // Example: startTimeUs 2,500,000 becomes 2500 ms. An unset start stays -1, while an unset
      // end becomes 0.
      val startPositionMs = if(startTimeUs == -1L) -1L else TimeUnit.MICROSECONDS.toMillis(startTimeUs)
      val endPositionMs = if(endTimeUs == -1L) 0L else TimeUnit.MICROSECONDS.toMillis(endTimeUs)

      trimStartMs = startPositionMs
      trimEndMs = endPositionMs

      progressInterface = grabbingListener
      // A null position leaves the grabber's own positionUs as it was.
      if(positionUs != null) {
        this.positionUs = positionUs
      }
      beginFrameGrab() // grabbing runs on a single-thread executor
    }

    grabber = videoFrameGrabber
  }

  override fun hasNext(): Boolean {
    return false
  }

  override fun release() {
    // Does nothing if no grabber or task exists yet.
    grabber?.task?.cancelled?.set(true)
  }

  override fun progress(): Float {
    return 0.0f
  }

  override fun inputSize(): Size {
    val inputWidth = sourceWidth
    val inputHeight = sourceHeight

    // Example: 1920x1080 with rotation 90 becomes 1080x1920.
    val size = if(rotation == 90 || rotation == 270) {
      Size(inputHeight, inputWidth)
    } else Size(inputWidth, inputHeight)

    return size
  }


}
