// Stand-in for the minified contract deserializer of Kotlin's reflection metadata. Its callers use
// only [a], the default one, which reads no contracts.
package xg

interface j_2 {
    companion object {
        @JvmField
        val a: j_2 = object : j_2 {
            override fun toString() = "no contracts"
        }
    }
}
