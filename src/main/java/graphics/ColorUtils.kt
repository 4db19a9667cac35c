package graphics

/** Colour measures for the picker's themed views. */
object ColorUtils {

    /** The relative luminance of [color] (0 black to 1 white), as WCAG defines it. */
    @JvmStatic
    fun luminance(color: Int): Double = androidx.core.graphics.ColorUtils.calculateLuminance(color)
}
