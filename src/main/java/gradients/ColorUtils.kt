package gradients

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

object ColorUtils {
    /**
     * A drawable filled with [colors] from top to bottom; a single colour fills it flat (a
     * gradient needs two). Throws on an empty array.
     */
    @JvmStatic
    fun createGradientDrawable(colors: Array<Int>): Drawable {
        require(colors.isNotEmpty())
        return if (colors.size == 1) GradientDrawable().apply { setColor(colors[0]) }
        else GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors.toIntArray())
    }
}
