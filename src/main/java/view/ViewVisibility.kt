package view

import android.view.View

/** Shows the view when [visible], otherwise removes it from the layout (GONE). */
fun View.setVisibleOrHidden(visible: Boolean) {
    val target = if (visible) View.VISIBLE else View.GONE
    if (visibility != target) visibility = target
}

/** Shows the view (its default state in the picker layouts). */
fun View.setVisibilityDefault() {
    setVisibleOrHidden(visible = true)
}
