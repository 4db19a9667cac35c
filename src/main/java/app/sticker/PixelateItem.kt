package app.sticker

import androidx.annotation.DrawableRes

/**
 * One choice of the pixelate panel: [type] 0 is an effect, any other type a shape; [kind] is its
 * index within that group and [iconRes] its icon.
 */
data class PixelateItem(val kind: Int, @DrawableRes val iconRes: Int, val type: Int) {
    /** The value the filter takes for this item: its index in its group. */
    fun level(): Int = kind
}
