package Tb

import android.widget.TextView
import typography.setFontWeight

/** Draws the text at font [weight] (100..1000, 400 regular, 700 bold). */
fun TextView.applyFontWeight(weight: Int) = setFontWeight(weight)
