// Stand-in for a minified Play services client: t() is its connected service proxy.
package Nb

class d_2(private val service: a_2) {
    fun t(): a_2 = service
}
