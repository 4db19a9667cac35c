package numbers

/** Rounding of the trimmer's pixel sizes. */
object MathUtil {
    /** Nearest whole pixel, halves rounded up. */
    @JvmStatic
    fun round(value: Float): Int = Math.round(value)
}
