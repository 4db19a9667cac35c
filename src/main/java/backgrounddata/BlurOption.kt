package backgrounddata

import common.ClickOwner

/**
 * One entry of the blur list: either an action shown by its icon ([iconRes], with no blur level),
 * or a blur level [alpha] from 0 (none) to 1 shown as a blurred thumbnail.
 */
data class BlurOption(val iconRes: Int?, val alpha: Float) : ClickOwner
