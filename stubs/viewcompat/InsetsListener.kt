// Stand-in for androidx.core's OnApplyWindowInsetsListener under a minified name.
package viewcompat

import android.view.View

fun interface InsetsListener {
    fun onApplyWindowInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot
}
