// Stand-in for the minified package fragment of Kotlin's reflection metadata: a package fragment
// that knows the dotted name of its package ([G]).
package Of

import Lf.I_2

open class F_2(@JvmField val G: FqName) : I_2 {
    /** A dotted package name, e.g. "kotlin.collections". */
    class FqName(private val dotted: String) {
        /** The name as written. */
        fun b(): String = dotted

        override fun toString() = dotted
    }
}
