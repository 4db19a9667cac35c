package trim

import project.EditData
import project.EditKind

/**
 * The trimmed range of a project's frames: where it starts and ends, each as the input, the image
 * within that input, and the image among all images.
 */
data class GridState(
    val startInputPosition: Int,
    val startImagePositionInInput: Int,
    val startImagePositionInTotalImages: Int,
    val endInputPosition: Int,
    val endImagePositionInInput: Int,
    val endImagePositionInTotalImages: Int,
) : EditData(EditKind.TRIM) {
    /** The first image's index among all images. */
    val startIndex: Int
        get() = startImagePositionInTotalImages

    /** The last image's index among all images (inclusive). */
    val endIndex: Int
        get() = endImagePositionInTotalImages

    /** The trim's first image, zero-based over all images ([startIndex]). */
    val start: Int
        get() = startIndex

    /** The trim's last image, zero-based over all images ([endIndex]). */
    val end: Int
        get() = endIndex
}
