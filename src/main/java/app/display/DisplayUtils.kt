package app.display

import android.content.Context
import kotlin.math.roundToInt

/** Screen unit conversions. */
object DisplayUtils {
    /** [dp] density-independent pixels in pixels of this screen, rounded: 30 dp on a 2.0 screen is 60. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
