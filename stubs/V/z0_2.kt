// Stand-in for the minified implementation of androidx.core.view.WindowInsetsCompat (its Impl),
// reading the real insets.
package V

import androidx.core.view.WindowInsetsCompat

class z0_2(private val insets: WindowInsetsCompat) {
    /** Whether the insets were consumed. */
    fun m(): Boolean = insets.isConsumed
}
