// Stand-in for the minified memory cache key of an image loader (Coil's MemoryCache.Key): the key
// string and its extras.
package P2

data class a_2(@JvmField val key: String, @JvmField val extras: Map<String, String> = emptyMap())
