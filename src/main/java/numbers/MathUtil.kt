package numbers

/** Rounding of pixel sizes and delays (trimmer, editor preview, AI GIF result). */
object MathUtil {
    /** Nearest whole pixel, halves rounded up. */
    @JvmStatic
    fun round(value: Float): Int = Math.round(value)

    /** Nearest whole number as a Long, halves rounded up (e.g. microsecond and millisecond times). */
    @JvmStatic
    fun round(value: Double): Long = Math.round(value)

    /** [round] under the name the trim screens use. */
    @JvmStatic
    fun roundValue(value: Float): Int = round(value)

    /** [round] under the name the video trim screen uses. */
    @JvmStatic
    fun roundToInt(value: Float): Int = round(value)

    /** Nearest whole number of [value], halves rounded up (the AI GIF screen's frame delay). */
    @JvmStatic
    fun roundToLong(value: Double): Long = Math.round(value)

    /**
     * [width] x [height] scaled to fit within [max] on both sides, keeping the aspect ratio; a size
     * already within it is kept (400 x 200 within 100 gives 100 x 50).
     */
    @JvmStatic
    fun getScaledSizeWithinMax(width: Int, height: Int, max: Float): android.util.Size {
        val scale = minOf(1f, max / maxOf(width, height).coerceAtLeast(1))
        return android.util.Size(
            Math.round(width * scale).coerceAtLeast(1),
            Math.round(height * scale).coerceAtLeast(1),
        )
    }
}
