package theme

import android.content.res.ColorStateList

/** Colour helpers for themed views, named through one object. */
object ColorExtensions {

    /** [color] with its alpha set to [alpha] (0 to 1). */
    @JvmStatic
    fun withAlpha(alpha: Float, color: Int): Int = colors.withAlpha(alpha, color)

    /** A state list that has [color] in every state. */
    @JvmStatic
    fun toColorStateList(color: Int): ColorStateList = ColorStateList.valueOf(color)
}
