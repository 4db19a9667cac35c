// Stand-in for androidx's TypefaceCompat weight-style creation under a minified name: a typeface
// of the given weight and slant built from a family typeface.
package typeface

import android.content.Context
import android.graphics.Typeface
import android.os.Build

object TypefaceCompat {
    /** [family] at [weight] (100 to 900), italic or not; before API 28 only bold/italic styles. */
    @JvmStatic
    fun createWeightStyle(owner: Any, context: Context, family: Typeface?, weight: Int, italic: Boolean): Typeface? {
        if (Build.VERSION.SDK_INT >= 28) return Typeface.create(family, weight, italic)
        val style = (if (weight >= 600) Typeface.BOLD else 0) or (if (italic) Typeface.ITALIC else 0)
        return Typeface.create(family, style)
    }
}
