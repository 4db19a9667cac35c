/*
 * Holds one swatch: either an icon resource for the picker entry or a color.
 */
package app.borders

import app.gifmaker.color.ColorData

data class BorderColorViewModel(val iconResId: Int?, val color: ColorData?)
