package insets

import android.view.View
import androidx.core.view.ViewCompat

/** View helpers that work on every API level. */
object ViewUtils {
    @JvmStatic
    fun setNestedScrollingEnabled(view: View, enabled: Boolean) {
        ViewCompat.setNestedScrollingEnabled(view, enabled)
    }

    /** The view's depth on screen (its z: elevation plus translation), higher drawn on top. */
    @JvmStatic
    fun depthOf(view: View): Float = ViewCompat.getZ(view)
}
