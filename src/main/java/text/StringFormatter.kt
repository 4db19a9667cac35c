package text

/** Builds message and statement text from parts. */
object StringFormatter {
    /** [prefix], [number] and [suffix] in a builder, so the caller can append more. */
    @JvmStatic
    fun wrapNumber(number: Int, prefix: String, suffix: String): StringBuilder =
        StringBuilder().append(prefix).append(number).append(suffix)

    /** The four parts joined in order; a null part reads "null". */
    @JvmStatic
    fun concat(first: String, second: String?, third: String, fourth: String?): String =
        first + second + third + fourth
}
