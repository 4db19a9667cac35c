package insets

import android.view.View

/** Helpers for views that follow window insets and their animations. */
object InsetsHelper {

    /**
     * The translation of a view that starts [start] pixels away and ends [end] pixels away, at
     * [fraction] (0 to 1) of an insets animation.
     */
    @JvmStatic
    fun computeTranslation(start: Int, fraction: Float, end: Int): Float =
        start + (end - start) * fraction

    /** Runs [action] once [view] is attached to a window: now when it already is. */
    @JvmStatic
    fun attach(view: View, action: Runnable) {
        if (view.isAttachedToWindow) {
            action.run()
            return
        }
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                action.run()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}
