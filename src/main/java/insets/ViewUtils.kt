package insets

import android.view.View
import androidx.core.view.ViewCompat

/** View helpers that work on every API level. */
object ViewUtils {
    @JvmStatic
    fun setNestedScrollingEnabled(view: View, enabled: Boolean) {
        ViewCompat.setNestedScrollingEnabled(view, enabled)
    }
}
