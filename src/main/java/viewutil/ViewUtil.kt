package viewutil

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/** Makes this view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Hides this view: gone, or only invisible (keeping its space) when [keepSpace] is true. */
fun View.hide(keepSpace: Boolean) {
    visibility = if (keepSpace) View.INVISIBLE else View.GONE
}

/** Changes this view's constraint layout params in [block] and applies them. */
inline fun View.updateConstraintParams(block: ConstraintLayout.LayoutParams.() -> Unit) {
    val params = layoutParams as ConstraintLayout.LayoutParams
    params.block()
    layoutParams = params
}

/** Sets the given paddings, keeping the others. */
fun View.updatePadding(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom
) {
    setPadding(left, top, right, bottom)
}
