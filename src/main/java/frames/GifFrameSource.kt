/*
 * Supplies frames from a GIF over an inclusive frame range. prepare opens the GIF, stops its
 * playback, records the first frame's size and clamps the requested range to the GIF's frame
 * count. nextFrame then reads frames in order at startFrame + frameIndex and advances frameIndex.
 * hasNext and progress measure against the range length endFrame - startFrame + 1.
 */
package frames

import android.content.Context
import android.net.Uri
import android.util.Size

import pl.droidsonroids.gif.GifDrawable

import kotlin.math.max
import kotlin.math.min

class GifFrameSource(
    val context: Context,
    val uri: Uri,
    private val startFrameOverride: Int?,
    private val endFrameOverride: Int?,
) : FrameSource() {

  lateinit var gifDrawable: GifDrawable
  lateinit var inputSize: Size

  var startFrame: Int = 0
  var endFrame: Int = 0
  /**
   * Counts frames already returned, relative to startFrame.
   */
  var frameIndex: Int = 0

  override fun nextFrame(): Frame {
    return gifDrawable.e(startFrame + frameIndex).let {
      frameIndex++
      Frame(
          image = it,
          hasAlpha = it.hasAlpha()
      )
    }
  }

  override fun inputSize() = inputSize

  override fun progress(): Float {
    // Example: a range of 2..5 holds 4 frames, so after one frame progress is 0.25.
    return frameIndex.toFloat() / (endFrame - startFrame + 1)
  }

  override fun hasNext(): Boolean {
    return frameIndex < endFrame - startFrame + 1
  }

  override fun release() {
    gifDrawable.d()
  }

  override fun prepare() {
    val gif = GifDrawable(context.contentResolver, uri)
        .also { it.stop() }  // pause and control GIF frames manually

    gifDrawable = gif
    val firstFrame = gif.currentFrame
    inputSize = Size(firstFrame.width, firstFrame.height)

    val numFrames = gifDrawable.c()

    // With no overrides the whole GIF is used, from 0 to numFrames - 1.
    startFrame = startFrameOverride ?: 0
    endFrame = endFrameOverride ?: numFrames - 1

    // Just to be sure
    startFrame = max(0, startFrame)
    // Example: an end override of 99 on a 10-frame GIF becomes 9. If end ends up before start, the
    // range collapses to the single frame at startFrame.
    endFrame = min(numFrames - 1, endFrame)

    // Final sanity check: endFrame must be >= startFrame
    if(endFrame < startFrame) endFrame = startFrame

  }

}
