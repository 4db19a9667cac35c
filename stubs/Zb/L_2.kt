// Stand-in for a minified provider of Play services' dependency graph (zza() yields the provided
// object).
package Zb

interface L_2 {
    fun zza(): Any?
}
