package imaging

import android.graphics.Bitmap
import android.graphics.Matrix

object ImageUtils {
    /**
     * A new bitmap holding [bitmap] turned clockwise by [degrees]; the source is left as it is.
     */
    @JvmStatic
    fun rotateImage(degrees: Int, bitmap: Bitmap): Bitmap {
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
