package textcolor

import app.gifmaker.color.ColorData

/**
 * One swatch of a text colour list: either a colour or gradient ([colorData]) or, for swatches
 * that stand for an action instead of a colour, an icon ([iconRes]).
 */
class TextColorModel(val colorData: ColorData?, val iconRes: Int? = null)
