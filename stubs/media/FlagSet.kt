// Stand-in for Media3's flag set (androidx.media3.common.FlagSet, whose flags are private) under
// another name: the set flags as a SparseBooleanArray, read by position or by flag.
package media

import android.util.SparseBooleanArray

class FlagSet(val flags: SparseBooleanArray) {
    /** A copy of Media3's [set]. */
    constructor(set: androidx.media3.common.FlagSet) : this(SparseBooleanArray(set.size()).also { copy ->
        for (index in 0 until set.size()) {
            copy.append(set.get(index), true)
        }
    })

    /** The flag at [index] of the set, in ascending order. */
    fun flagAt(index: Int): Int = flags.keyAt(index)
}
