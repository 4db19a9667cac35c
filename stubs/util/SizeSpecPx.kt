// Stand-in for an image loader's dimension-to-pixels helper (Coil's Dimension.toPx).
package util

import app.dimension.SizeSpec
import app.size.ExactSize
import dimension.ScaleMode

/**
 * [size]'s pixels when exact; an unspecified side gives the value that never limits the other
 * side: Int.MIN_VALUE when filling, Int.MAX_VALUE when fitting.
 */
fun toPx(size: SizeSpec, scale: ScaleMode): Int = when {
    size is ExactSize -> size.px
    scale == ScaleMode.FILL -> Int.MIN_VALUE
    else -> Int.MAX_VALUE
}
