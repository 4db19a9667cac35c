// Stand-in for a minified provider of Play services' dependency graph (zza() yields the provided
// object).
package Tc

interface c_2 {
    fun zza(): Any?
}
