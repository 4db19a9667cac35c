// Stand-in for the minified Media3 Util z0.v: d(...) is Util.binarySearchFloor kept within the array.
package z0

import androidx.media3.common.util.Util

object v_2 {
    /** Index of the largest element below (or, when [inclusive], at most) [value]; 0 when there is none. */
    @JvmStatic
    fun d(array: LongArray, value: Long, inclusive: Boolean): Int =
        Util.binarySearchFloor(array, value, inclusive, true)
}
