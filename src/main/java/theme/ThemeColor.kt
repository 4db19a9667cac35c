/*
 * Resolves the current theme's colorPrimary attribute and returns it as a colour int.
 */
package theme

import android.content.Context
import android.util.TypedValue

/** The primary colour of [context]'s theme (colorPrimary). */
fun getThemeColor(context: Context): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true)
    // A reference to a colour resource is read through getColor; otherwise data holds the literal
    // colour, or 0 if the attribute is unresolved.
    return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
}
