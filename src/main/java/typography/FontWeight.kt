package typography

import android.widget.TextView

/**
 * Draws the text at font [weight] (100..1000, 400 regular, 700 bold); the same rendering as
 * [setTextWeight], under the name the dialogs and the purchase screen call.
 */
fun TextView.setFontWeight(weight: Int) = setTextWeight(weight)
