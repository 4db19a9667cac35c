// Stand-in for a minified provider interface of Play services' dependency graph: b() yields the
// provided object.
package Zc

interface g_2 {
    fun b(): Any
}
