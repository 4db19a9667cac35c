package layouts

import android.content.Context
import android.widget.FrameLayout

/** A layout that keeps its content clear of the window insets it is given. */
class InsetAwareLayout(context: Context) : FrameLayout(context) {
    @JvmField var insetLeft = 0
    @JvmField var insetTop = 0
    @JvmField var insetRight = 0

    fun applyInsets() {
        setPadding(insetLeft, insetTop, insetRight, paddingBottom)
    }
}
