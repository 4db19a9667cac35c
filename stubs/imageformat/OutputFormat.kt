package imageformat

import android.graphics.Bitmap

/**
 * Stands in for the frame-grabbing library's image format (the first commit imports it as
 * imageformat.OutputFormat): the encoding of grabbed frames, with the matching Bitmap format.
 */
enum class OutputFormat(val compressFormat: Bitmap.CompressFormat) {
  JPEG(Bitmap.CompressFormat.JPEG),
  PNG(Bitmap.CompressFormat.PNG),
}
