// Stand-in for the minified default type attribute translator of Kotlin's reflection metadata
// (annotations become type attributes as they are). Its callers use only [a], the one instance.
package Bg

class o_2 private constructor() {
    companion object {
        @JvmField
        val a = o_2()
    }
}
