// Stand-in for the minified name N.d of androidx.core.graphics.ColorUtils: its calls under their
// minified names, handing on to the served ColorUtils.
package N

import androidx.core.graphics.ColorUtils

object d_2 {
    /** [color] with its alpha replaced by [alpha] (0..255): ColorUtils.setAlphaComponent. */
    @JvmStatic
    fun e(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)
}
