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
}
