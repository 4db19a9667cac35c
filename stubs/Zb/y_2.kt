// Stand-in for a minified precondition helper of Play services' dependency graph: c() refuses a
// missing dependency.
package Zb

object y_2 {
    @JvmStatic
    fun <T> c(reference: T?): T = reference ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}
