// Stand-in for an image loader's size multiplier (Coil's DecodeUtils.computeSizeMultiplier).
package scaling

import dimension.ScaleMode

object ScaleCalculator {
    /**
     * The factor that takes a [srcWidth]x[srcHeight] image to [dstWidth]x[dstHeight] keeping its
     * aspect ratio: the larger side ratio for [ScaleMode.FILL], the smaller for [ScaleMode.FIT].
     */
    @JvmStatic
    fun computeScale(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: ScaleMode): Double {
        val widthPercent = dstWidth.toDouble() / srcWidth
        val heightPercent = dstHeight.toDouble() / srcHeight
        return when (scale) {
            ScaleMode.FILL -> maxOf(widthPercent, heightPercent)
            ScaleMode.FIT -> minOf(widthPercent, heightPercent)
        }
    }
}
