// Stand-in for Firestore's immutable sorted map (collection.ImmutableSortedMap), not served here.
package sortedmaps

import java.util.TreeMap

class ImmutableSorted<K : Comparable<K>, V>(entries: Map<K, V>) {
    private val map = TreeMap(entries)

    fun lookup(key: K): V? = map[key]
    fun containsKey(key: K): Boolean = map.containsKey(key)
    fun size(): Int = map.size

    fun insert(key: K, value: V): ImmutableSorted<K, V> = ImmutableSorted(TreeMap(map).apply { put(key, value) })
}
