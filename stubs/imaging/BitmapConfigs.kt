// Stand-in for an image loader's bitmap config constants under a minified name.
package imaging

import android.graphics.Bitmap

object BitmapConfigs {
    /** Configs that transformations can draw into. */
    @JvmField
    val transformationConfigs = arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
}
