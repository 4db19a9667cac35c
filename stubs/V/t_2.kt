// Stand-in for the minified androidx.core.view.OnApplyWindowInsetsListener, with the insets as
// WindowInsetsCompat (V.C0_2).
package V

import android.view.View

interface t_2 {
    fun e(view: View, insets: C0_2): C0_2
}
