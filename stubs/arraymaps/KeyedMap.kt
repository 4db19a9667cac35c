// Stand-in for a minified array map (androidx.collection.ArrayMap) under another name: a map whose
// removal takes any key.
package arraymaps

class KeyedMap<K, V> {
    private val map = androidx.collection.ArrayMap<K, V>()

    operator fun get(key: Any?): V? = map[key]
    fun put(key: K, value: V): V? = map.put(key, value)
    fun remove(key: Any?): V? = map.remove(key)
    val size: Int get() = map.size
}
