// Stand-in for Glide's ImageReader (package-private in the served Glide) under a minified name:
// reads the header and the pixels of one image source.
package bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.load.ImageHeaderParser.ImageType

interface ImageSource {
    fun decodeBitmap(options: BitmapFactory.Options): Bitmap

    fun getImageType(): ImageType

    fun getImageOrientation(): Int

    fun hasExifData(): Boolean

    /** Stops the source's buffer from growing past its present size. */
    fun stopGrowingBuffers()
}
