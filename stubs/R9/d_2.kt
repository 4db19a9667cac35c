// Stand-in for a minified resolver of Kotlin's reflection metadata: resolves one element,
// flagged when it is erroneous.
package R9

interface d_2 {
    fun i(a: x9.a_2, isErroneous: Boolean): c_2
}
