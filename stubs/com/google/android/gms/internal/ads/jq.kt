// Stand-in for the ads library's copy of Media3's Util: p is binarySearchFloor kept within the array.
package com.google.android.gms.internal.ads

import androidx.media3.common.util.Util

object jq {
    /** Index of the largest element below (or, when [inclusive], at most) [value]; 0 when there is none. */
    @JvmStatic
    fun p(array: LongArray, value: Long, inclusive: Boolean): Int =
        Util.binarySearchFloor(array, value, inclusive, true)
}
