package com.talletia.cloudgyf

import android.content.Context
import android.util.TypedValue

/** [dp] density-independent pixels in whole pixels of [context]'s display, rounded. */
fun dpToPx(context: Context, dp: Int): Int =
    Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics))

/** The theme's primary colour of [context] (its colorPrimary attribute). */
fun getPrimaryColor(context: Context): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true)
    return value.data
}
