// Stand-in for the minified implementation of androidx.core.view.WindowInsetsCompat (its Impl),
// reading the real insets.
package V

class z0_2(private val insets: C0_2) {
    /** Whether the insets were consumed. */
    fun m(): Boolean = insets.isConsumed
}
