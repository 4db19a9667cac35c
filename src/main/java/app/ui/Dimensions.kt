package app.ui

import android.content.Context
import android.util.DisplayMetrics
import kotlin.math.roundToInt

/** [dp] in pixels of [context]'s screen, rounded: 40 dp at 480 dpi gives 120 px. */
fun dpToPx(context: Context, dp: Int): Int =
    (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT * dp).roundToInt()
