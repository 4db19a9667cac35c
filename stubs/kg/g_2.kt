// Stand-in for the minified name of Kotlin's reflection metadata: one identifier of a declaration.
package kg

class g_2(private val identifier: String) {
    /** The name as written. */
    fun b(): String = identifier

    override fun toString() = identifier
}
