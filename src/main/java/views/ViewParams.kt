package views

import android.view.View
import android.view.ViewGroup

/**
 * Changes the view's margins with [block] and sets the params back so the view lays out again;
 * a view whose params hold no margins is left as it is.
 */
inline fun View.updateMarginParams(block: ViewGroup.MarginLayoutParams.() -> Unit) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.block()
    layoutParams = params
}

/** Sets the relative padding, each side keeping its current value unless given. */
fun View.setPaddingRelativeDefaults(
    paddingStart: Int = this.paddingStart,
    paddingTop: Int = this.paddingTop,
    paddingEnd: Int = this.paddingEnd,
    paddingBottom: Int = this.paddingBottom,
) {
    setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
}
