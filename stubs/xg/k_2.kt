// Stand-in for the minified defaults of Kotlin's reflection deserialization: the default
// deserialization configuration (b) and the default local classifier type settings (d).
package xg

class k_2 private constructor(private val role: String) {
    override fun toString() = role

    companion object {
        @JvmField
        val b = k_2("default deserialization configuration")

        @JvmField
        val d = k_2("default local classifier type settings")
    }
}
