package numbers

/** Rounding of the trimmer's pixel sizes. */
object MathUtil {
    /** Nearest whole pixel, halves rounded up. */
    @JvmStatic
    fun round(value: Float): Int = Math.round(value)

    /** [round] under the name the trim screens use. */
    @JvmStatic
    fun roundValue(value: Float): Int = round(value)

    /** [round] under the name the video trim screen uses. */
    @JvmStatic
    fun roundToInt(value: Float): Int = round(value)
}
