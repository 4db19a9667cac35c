// Stand-in for the minified type parameter descriptor of Kotlin's reflection (Of.j_2): its upper
// bounds.
package Of

interface j_2 {
    val upperBounds: List<Any?>
}
