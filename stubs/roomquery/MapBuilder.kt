// Stand-in for a minified map builder (as Room's generated code builds its maps).
package roomquery

class MapBuilder {
    @JvmField
    val values = HashMap<Any?, Any?>()

    fun put(key: Any?, value: Any?): MapBuilder {
        values[key] = value
        return this
    }
}
