package containers

import android.graphics.Bitmap

/**
 * Stands in for the frame-grabbing library's progress interface (the first commit imports it as
 * containers.ContainerHolder): a [framegrabber.VideoFrameGrabber] reports each grabbed frame, its
 * progress and its end through it, on the grabber's thread.
 */
interface ContainerHolder {
  /**
   * One frame at [timeMs] of the video: [bitmap] when the grabber keeps frames as bitmaps, else
   * [encoded], the frame in the grabber's output format.
   */
  fun onFrameGrabbed(bitmap: Bitmap?, encoded: ByteArray?, timeMs: Long)

  /** The share of the grabbing range done, 0..1. */
  fun onProgressChanged(progress: Float)

  fun onFinished()

  fun onFailure(exception: Exception)
}
