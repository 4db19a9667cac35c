package backgrounddata

import app.gifmaker.color.ColorData
import common.ClickOwner

/**
 * One entry of the background colour list: a colour, or (with [iconRes] and no colour) the entry
 * that opens the colour picker.
 */
class ColorOption(val iconRes: Int?, val colorData: ColorData?) : ClickOwner
