// Stand-in for androidx.core's OnApplyWindowInsetsListener under a minified name.
package insets

import android.view.View

fun interface ItemQuery {
    fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat
}
