package backgrounddata

import app.gifmaker.color.ColorData
import common.ClickOwner

/** One entry of the background gradient list. */
class GradientOption(val colorData: ColorData) : ClickOwner
