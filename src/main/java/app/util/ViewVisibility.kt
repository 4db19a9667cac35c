package app.util

import android.view.View

/** Hides the view: [gone] takes it out of the layout, otherwise it keeps its space. */
fun View.hide(gone: Boolean) {
    visibility = if (gone) View.GONE else View.INVISIBLE
}

/** Shows the view; [fadeIn] fades it in from transparent, otherwise it shows at once. */
fun View.visible(fadeIn: Boolean) {
    if (fadeIn) {
        alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).start()
    } else {
        visibility = View.VISIBLE
    }
}
