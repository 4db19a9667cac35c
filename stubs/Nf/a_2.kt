// Stand-in for the minified platform-dependent type transformer of Kotlin's reflection metadata.
// Its callers use only [e], the one that leaves types as they are.
package Nf

interface a_2 {
    companion object {
        @JvmField
        val e: a_2 = object : a_2 {
            override fun toString() = "no type transformation"
        }
    }
}
