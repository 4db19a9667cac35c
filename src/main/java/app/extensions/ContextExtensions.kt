package app.extensions

import android.content.Context
import android.util.TypedValue

/** The accent colour of this context's theme (android:colorAccent), as a colour int. */
fun Context.themeColor(): Int {
    val value = TypedValue()
    theme.resolveAttribute(android.R.attr.colorAccent, value, true)
    return if (value.resourceId != 0) getColor(value.resourceId) else value.data
}
