// Stand-in for a minified helper of Guava's immutable lists (com.google.common.collect.ImmutableList)
// under another name: a one-item list.
package collect

import com.google.common.collect.ImmutableList

object MediaSourceUtils {
    /** An immutable list holding just [item]. */
    @JvmStatic
    fun <T : Any> singleItemList(item: T): List<T> = ImmutableList.of(item)
}
