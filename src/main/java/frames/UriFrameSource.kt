/*
 * Decodes a list of image URIs one per frame, in list order. prepare scans every image's oriented
 * size and keeps the one with the largest area. If all images share one aspect ratio, that size
 * becomes inputSize. Otherwise inputSize is a square of its longest edge. nextFrame decodes the
 * current URI with a power-of-two subsample aimed at targetSize() and rotates it by its EXIF
 * orientation, then advances uriIndex. Both reading paths open the content stream twice, once for
 * pixels or bounds and once for EXIF.
 */
package frames

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Size

import androidx.exifinterface.media.ExifInterface

import imaging.ImageUtils

import sizes.scaleToFit

import java.io.IOException

import kotlin.math.max

class UriFrameSource(
    val context: Context,
    private val uris: List<Uri>,
) : FrameSource() {

  /**
   * Position of the next URI to decode, which also drives hasNext and progress.
   */
  var uriIndex = 0

  lateinit var inputSize: Size

  @Throws(IOException::class)
  override fun nextFrame(): Frame {
    val uri = uris[uriIndex]
    val uriSize = readImageSize(uri)

    // The oriented size of this image, fitted into the shared target box, sets the decode
    // resolution.
    val targetSize = Size(uriSize.width, uriSize.height).scaleToFit(targetSize())

    val inputStream = context.contentResolver.openInputStream(uri)!!

    val o = BitmapFactory.Options().apply {
      inPreferredConfig = Bitmap.Config.ARGB_8888
    }

    val height = uriSize.height
    val width = uriSize.width

    val reqHeight = targetSize.height
    val reqWidth = targetSize.width

    // Calculate inSampleSize
    o.inSampleSize = if (height > reqHeight || width > reqWidth) {
      // Halving first means the loop only doubles while one more halving still stays at or above
      // the request.
      val halfHeight: Int = height / 2
      val halfWidth: Int = width / 2

      // Calculate the largest inSampleSize value that is a power of 2 and keeps both
      // height and width larger than the requested height and width.
      var inSampleSize = 1
      // Example: 4000x3000 with a request of 1000x750 gives halves of 2000x1500. The divisor goes
      // 1 to 2 to 4, and stops because 1500/4 is below 750, so decoding yields 1000x750.
      while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
        inSampleSize *= 2
      }

      inSampleSize
    } else 1

    // Subsampling only reaches a power-of-two size, so the bitmap can still be larger than the
    // target; scaledFrame does the exact resize.
    var bitmap = inputStream.use { BitmapFactory.decodeStream(it, null, o) }!!

    // Get exif "orientation" metadata to apply transformation according to
    // image EXIF data (for portrait images).
    val exifInputStream = context.contentResolver.openInputStream(uri)!!
    val orientation = exifInputStream.use {
      ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
    }

    // Orientation 3 rotates by 180, 6 by 90 and 8 by 270. Any other value, including the default
    // 0, leaves the bitmap as decoded.
    when (orientation) {
      3 -> bitmap = ImageUtils.rotateImage(180, bitmap)
      6 -> bitmap = ImageUtils.rotateImage(90, bitmap)
      8 -> bitmap = ImageUtils.rotateImage(270, bitmap)
    }

    // The index only advances after a successful decode, so a thrown IOException leaves the same
    // URI as next.
    uriIndex++

    return Frame(
        image = bitmap,
        hasAlpha = bitmap.hasAlpha()
    )
  }

  override fun inputSize() = inputSize

  override fun progress(): Float {
    // Example: with 3 URIs, progress after the first frame is about 0.33.
    return uriIndex.toFloat() / uris.size
  }

  override fun hasNext(): Boolean {
    return uriIndex < uris.size
  }

  override fun release() {
  }

  @Throws(IOException::class)
  override fun prepare() {
    // Requires a non-empty list, since uris[0] is read without a check.
    var firstAndLargest = readImageSize(uris[0])
    val firstRatio = firstAndLargest.width.toFloat() / firstAndLargest.height

    var isSquare = false

    for (i in 1 until uris.size) {
      val size = readImageSize(uris[i])
      val ratio = size.width.toFloat() / size.height

      // Compares pixel area; on a tie the earlier size is kept.
      if (size.width * size.height > firstAndLargest.width * firstAndLargest.height) {
        firstAndLargest = size
      }

      // Exact float comparison. Example: 4000x3000 then 3000x4000 have equal areas but different
      // ratios, so inputSize becomes 4000x4000.
      if (ratio != firstRatio) {
        isSquare = true
      }
    }

    if (isSquare) {
      val maxEdge = max(firstAndLargest.width, firstAndLargest.height)
      this.inputSize = Size(maxEdge, maxEdge)
    } else {
      this.inputSize = firstAndLargest
    }
  }

  @Throws(IOException::class)
  fun readImageSize(uri: Uri): Size {
    val inputStream = context.contentResolver.openInputStream(uri)!!

    val o = BitmapFactory.Options().apply {
      inJustDecodeBounds = true
    }

    // Because only bounds are decoded, no bitmap is allocated; the result is read from outWidth
    // and outHeight.
    BitmapFactory.decodeStream(inputStream, null, o)
    inputStream.close()

    // Get exif "orientation" metadata to apply transformation according to
    // image EXIF data (for portrait images).
    val exifInputStream = context.contentResolver.openInputStream(uri)!!
    val orientation = exifInputStream.use {
      ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
    }

    val bounds = Size(o.outWidth, o.outHeight)

    return if (orientation == 6 || orientation == 8) {
      Size(bounds.height, bounds.width)
    } else {
      bounds
    }
  }

}
