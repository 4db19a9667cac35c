package textdrawable

import android.graphics.LinearGradient
import android.graphics.Shader

/**
 * A vertical gradient through [colors] from [top] to [bottom], kept with the values it was made
 * from so that a drawing with the same colours and extent can reuse it. One colour gives a plain
 * fill of that colour.
 */
class GradientCache(val colors: Array<Int>, val top: Float, val bottom: Float) :
    LinearGradient(0f, top, 0f, bottom, gradientStops(colors), null, Shader.TileMode.CLAMP)

/** A gradient needs two colours at least, so a single colour is used at both ends. */
private fun gradientStops(colors: Array<Int>): IntArray =
    if (colors.size == 1) intArrayOf(colors[0], colors[0]) else colors.toIntArray()
