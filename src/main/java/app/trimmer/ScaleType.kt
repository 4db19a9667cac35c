package app.trimmer

/**
 * A trim region of the image strip: where it starts and ends, each as an input, an image inside
 * that input and the image's index over all inputs (inclusive).
 */
data class ScaleType(
    val startInputIndex: Int,
    val startImageIndex: Int,
    val startIndex: Int,
    val endInputIndex: Int,
    val endImageIndex: Int,
    val endIndex: Int
) {
    /** The first trimmed image's index over all inputs ([startIndex]). */
    val trimStart: Int
        get() = startIndex

    /** The last trimmed image's index over all inputs, inclusive ([endIndex]). */
    val trimEnd: Int
        get() = endIndex
}
