package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat

object ViewInsets {
    /** Sets (or with null clears) the listener that receives [view]'s window insets. */
    @JvmStatic
    fun setInsetsListener(view: View, listener: OnApplyWindowInsetsListener?) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener)
    }
}
