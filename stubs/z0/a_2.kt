// Stand-in for the minified Media3 utility z0.a: its one member still used, j, is Media3's
// Assertions.checkState, done here with Kotlin's check().
package z0

object a_2 {
    /** Throws IllegalStateException when [expression] is false (Media3's Assertions.checkState). */
    @JvmStatic
    fun j(expression: Boolean) {
        check(expression)
    }
}
