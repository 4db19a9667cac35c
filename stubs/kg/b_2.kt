// Stand-in for the minified class id of Kotlin's reflection metadata: a class by its package and
// its name relative to the package (nested classes joined by '.'), compared by value.
package kg

data class b_2(@JvmField val packageName: String, @JvmField val relativeName: String) {
    /** A dotted name: b() as written, d() true for the root (empty) package. */
    class Name(private val dotted: String) {
        fun b(): String = dotted

        fun d(): Boolean = dotted.isEmpty()

        override fun toString() = dotted
    }

    /** The package. */
    fun g(): Name = Name(packageName)

    /** The name relative to the package. */
    fun h(): Name = Name(relativeName)
}
