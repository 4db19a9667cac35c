/*
 * Describes a sequence of bitmap frames read from some input, plus how they are sized. Subclasses
 * supply prepare, hasNext, nextFrame, progress, inputSize and release. Subclass inputSize values
 * may only exist after prepare, so prepare comes first. scaledFrame pulls the next frame and
 * rescales it into the box given by targetSize(). That box is the input size fitted to the
 * targetSize field when it is set, and otherwise the input capped at 960 pixels on its longer
 * edge.
 */
package frames

import android.graphics.Bitmap
import android.util.Size
import android.util.SizeF

import sizes.scaleToFit

import java.io.IOException

import kotlin.math.roundToInt

abstract class FrameSource {

  @Throws(IOException::class)
  abstract fun prepare()
  abstract fun hasNext(): Boolean
  @Throws(IOException::class)
  abstract fun nextFrame(): Frame
  abstract fun progress(): Float
  abstract fun inputSize(): Size
  abstract fun release()

  var targetSize: Size? = null

  @Throws(IOException::class)
  fun scaledFrame(): Frame {
    val frame = nextFrame()
    // The box comes from inputSize(), not from this frame, so every frame is fitted against the
    // same bounds.
    val size = Size(frame.image.width, frame.image.height).scaleToFit(targetSize())
    return Frame(
      image = Bitmap.createScaledBitmap(
          frame.image,
          size.width,
          size.height,
          true
      ),
      hasAlpha = frame.hasAlpha
    )
  }

  fun targetSize(): Size {
    val inputSize = inputSize()

    val tSize = targetSize
    if(tSize != null) {
      return inputSize.scaleToFit(tSize)
    } else {
      val maxImagePreviewSize = 960


      val width = inputSize.width.toFloat()
      val height = inputSize.height.toFloat()

      // Example: 1920x1080 is landscape, so width becomes 960 and height 960 / 1.777 = 540. A
      // 1080x1920 input gives 540x960, and 2000x2000 gives 960x960.
      val size = if (width <= maxImagePreviewSize && height <= maxImagePreviewSize) SizeF(width, height) else {
        val aspectRatio = width / height
        var outputWidth: Float = maxImagePreviewSize.toFloat()
        var outputHeight: Float = maxImagePreviewSize.toFloat()

        if (width > height) {
          outputHeight = 1f / aspectRatio * outputWidth
        } else {
          outputWidth = outputHeight * aspectRatio
        }

        SizeF(outputWidth, outputHeight)
      }

      // Rounds the float result back to whole pixels.
      return Size(size.width.roundToInt(), size.height.roundToInt())
    }
  }

}
