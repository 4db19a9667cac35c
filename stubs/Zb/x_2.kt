// Stand-in for a minified holder of a dependency key of Play services' dependency graph: [b] is the
// key of the application context that a module's provided object is built with.
package Zb

import Ve.t0_2

object x_2 {
    @JvmField
    val b: t0_2 = object : t0_2 {
        override fun toString(): String = "application context"
    }
}
