package numbers

/** Rounding of pixel sizes and times. */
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
}
