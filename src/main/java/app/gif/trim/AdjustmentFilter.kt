package app.gif.trim

import android.graphics.Bitmap
import android.graphics.ColorMatrix

/**
 * The step of the editor preview applying the project's adjustments, in the ranges of the
 * adjustment screen: [brightness] an offset (-0.5 to 0.5 of full scale), [contrast] and
 * [saturation] factors around 1, [temperature] (-1 cool to 1 warm: red up and blue down by up to a
 * fifth, or the reverse) and [sharpness] (-1 to 1: each pixel moved away from, or toward, the mean
 * of its four neighbours by that fraction). The starting values change nothing.
 */
class AdjustmentFilter : FilterStage {
    @Volatile var brightness: Float = 0f
    @Volatile var contrast: Float = 1f
    @Volatile var saturation: Float = 1f
    @Volatile var temperature: Float = 0f
    @Volatile var sharpness: Float = 0f

    /** Saturation, then contrast around mid-grey with the brightness offset, then temperature. */
    fun colorMatrix(): ColorMatrix {
        val matrix = ColorMatrix().apply { setSaturation(saturation) }
        val c = contrast
        val offset = 255f * ((1f - c) / 2f + brightness)
        matrix.postConcat(ColorMatrix(floatArrayOf(
            c, 0f, 0f, 0f, offset,
            0f, c, 0f, 0f, offset,
            0f, 0f, c, 0f, offset,
            0f, 0f, 0f, 1f, 0f,
        )))
        val warmth = temperature / 5f
        matrix.postConcat(ColorMatrix().apply { setScale(1f + warmth, 1f, 1f - warmth, 1f) })
        return matrix
    }

    override fun apply(source: Bitmap): Bitmap {
        val colorChanged = brightness != 0f || contrast != 1f || saturation != 1f || temperature != 0f
        val colored = if (colorChanged) FilterStage.applyMatrix(source, colorMatrix()) else source
        val amount = sharpness
        if (amount == 0f) return colored
        val sharpened = sharpen(colored, amount)
        if (colored !== source) colored.recycle()
        return sharpened
    }

    private fun sharpen(source: Bitmap, amount: Float): Bitmap {
        val w = source.width
        val h = source.height
        val pixels = IntArray(w * h)
        source.getPixels(pixels, 0, w, 0, 0, w, h)
        val out = IntArray(w * h)
        for (y in 0 until h) {
            for (x in 0 until w) {
                val p = pixels[y * w + x]
                // Edge pixels use themselves in place of a missing neighbour.
                val up = pixels[maxOf(y - 1, 0) * w + x]
                val down = pixels[minOf(y + 1, h - 1) * w + x]
                val left = pixels[y * w + maxOf(x - 1, 0)]
                val right = pixels[y * w + minOf(x + 1, w - 1)]
                var result = p and 0xFF000000.toInt()
                var shift = 16
                while (shift >= 0) {
                    val v = (p shr shift) and 0xFF
                    val sum = ((up shr shift) and 0xFF) + ((down shr shift) and 0xFF) +
                        ((left shr shift) and 0xFF) + ((right shr shift) and 0xFF)
                    val sharp = Math.round(v + amount * (v - sum / 4f)).coerceIn(0, 255)
                    result = result or (sharp shl shift)
                    shift -= 8
                }
                out[y * w + x] = result
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888)
    }
}
