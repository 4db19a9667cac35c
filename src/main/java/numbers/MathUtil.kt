package numbers

/** Rounding of the trimmer's pixel sizes. */
object MathUtil {
    /** Nearest whole pixel, halves rounded up. */
    @JvmStatic
    fun round(value: Float): Int = Math.round(value)

    /** Nearest whole number, halves rounded up: 12.5 gives 13. */
    @JvmStatic
    fun roundToInt(value: Float): Int = Math.round(value)
}
