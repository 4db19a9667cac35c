package app.ui3

import androidx.annotation.ColorInt

/**
 * Colours and cell size of a CheckerboardDrawable: cells whose row + column is even take colorA,
 * the others colorB.
 */
data class CheckerboardConfig(
    @ColorInt val colorA: Int,
    @ColorInt val colorB: Int,
    val gridSizePx: Int = 20,
)
