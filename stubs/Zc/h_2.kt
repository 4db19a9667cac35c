// Stand-in for a minified provider of Play services' dependency graph: b() yields the provided
// object.
package Zc

interface h_2 {
    fun b(): Any?
}
