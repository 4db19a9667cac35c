package typography

import android.graphics.Typeface
import android.os.Build
import android.widget.TextView

/**
 * Draws the text at font [weight] (100..1000, 400 regular, 700 bold). Before API 28 only bold
 * (weight 600 and up) or regular can be shown.
 */
fun TextView.setTextWeight(weight: Int) {
    typeface = if (Build.VERSION.SDK_INT >= 28) {
        Typeface.create(typeface, weight, false)
    } else {
        Typeface.create(typeface, if (weight >= 600) Typeface.BOLD else Typeface.NORMAL)
    }
}
