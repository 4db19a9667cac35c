// Stand-in for gRPC's Metadata under a minified name: a call's headers, each key with its values in order.
package rpc

class RequestHeaders {
    private val entries = LinkedHashMap<String, MutableList<String>>()

    fun put(key: String, value: String) {
        entries.getOrPut(key.lowercase()) { ArrayList() }.add(value)
    }

    /** The last value of [key], or null. */
    fun get(key: String): String? = entries[key.lowercase()]?.lastOrNull()

    fun keys(): Set<String> = entries.keys
}
