// Stand-in for a minified map builder (as Room's generated code builds its maps).
package roomquery

class MapBuilder {
    @JvmField
    val values = HashMap<Any?, Any?>()
}
