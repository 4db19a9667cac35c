package colorutils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/** The same colours with their alpha replaced by [alpha] (0 transparent to 255 opaque). */
fun Array<Int>.withAlpha(alpha: Int): Array<Int> =
    Array(size) { i -> Color.argb(alpha, Color.red(this[i]), Color.green(this[i]), Color.blue(this[i])) }

/**
 * A rectangle filled with these colours: a linear gradient in [orientation], or a solid fill
 * when there is one colour; its corners are rounded by [cornerRadius] pixels.
 */
fun Array<Int>.toGradientDrawable(orientation: GradientDrawable.Orientation, cornerRadius: Int = 0): GradientDrawable {
    val drawable = if (size == 1) {
        GradientDrawable().apply { setColor(this@toGradientDrawable[0]) }
    } else {
        GradientDrawable(orientation, toIntArray())
    }
    drawable.shape = GradientDrawable.RECTANGLE
    drawable.cornerRadius = cornerRadius.toFloat()
    return drawable
}
