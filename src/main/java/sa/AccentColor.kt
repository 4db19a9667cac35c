package sa

import android.content.Context
import android.util.TypedValue

/** The accent colour of [context]'s theme (colorAccent). */
fun resolveAccentColor(context: Context): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(android.R.attr.colorAccent, value, true)
    return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
}
