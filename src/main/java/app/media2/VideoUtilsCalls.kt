package app.media2

import android.content.Context
import android.util.TypedValue

/**
 * Static entry point that the app's views call as VideoUtils.x(context, ...).
 */
object VideoUtils {
    /** Converts dp to pixels without rounding, for sizes used in drawing (2 dp at density 3 gives 6f). */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /** Time of the last accepted tap or selection, read by the callers that ignore repeats within a short window. */
    @JvmField
    var lastSavedTime: Long? = null
}
