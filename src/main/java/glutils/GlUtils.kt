package glutils

import appcontext.AppContextHolder
import com.galdafen.droid.gifmaker.R

object GlUtils {
    /** The colours offered for a solid background, in the order the palette shows them. */
    @JvmStatic
    fun colorPalette(): IntArray {
        val colors = AppContextHolder.appContext().resources.obtainTypedArray(R.array.background_color_palette)
        try {
            return IntArray(colors.length()) { i -> colors.getColor(i, 0) }
        } finally {
            colors.recycle()
        }
    }
}
