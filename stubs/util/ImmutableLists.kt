// Stand-in for a minified helper of OkHttp's (an unmodifiable copy of an array) under another name;
// a missing array gives an empty list.
package util

import java.util.Collections

object ImmutableLists {
    @JvmStatic
    fun <T> copyOf(items: Array<out T>?): List<T> =
        if (items == null || items.isEmpty()) emptyList() else Collections.unmodifiableList(items.toList())
}
