// Stand-in for a minified object of Play services' dependency graph, provided from a module and
// the dependency it is built with.
package Zb

import B3.e_2
import Ve.t0_2

class l(@JvmField val module: e_2, @JvmField val dependency: t0_2)
