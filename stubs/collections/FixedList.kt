// Stand-in for Guava's immutable list (com.google.common.collect.ImmutableList) under a minified
// name: its one-item factory.
package collections

import com.google.common.collect.ImmutableList

object FixedList {
    /** An immutable list holding just [item]. */
    @JvmStatic
    fun <T : Any> of(item: T): List<T> = ImmutableList.of(item)
}
