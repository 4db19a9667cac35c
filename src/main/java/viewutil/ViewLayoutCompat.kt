package viewutil

import android.view.View
import android.view.ViewGroup

/** Lets [update] change this view's margin layout params, then applies them. */
fun View.setMarginCompat(update: (ViewGroup.MarginLayoutParams) -> Unit) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    update(params)
    layoutParams = params
}

/**
 * Makes [view] visible. [defaultsMask] is the default-argument mask of the call: with bit value 2
 * set, [animate] takes its default (false). The alpha is left as it is unless the view fades in.
 */
fun setVisibilityDefault(defaultsMask: Int, view: View, animate: Boolean) {
    view.visibility = View.VISIBLE
    if (animate && (defaultsMask and 2) == 0) {
        view.animate().alpha(1f).setDuration(200L).start()
    }
}
