package viewutils

import android.view.LayoutInflater
import android.view.View

/** View helpers of the picker core. */
object ViewUtils {
    private const val FADE_DURATION = 200L

    /** The layout inflater of [view]'s context. */
    @JvmStatic
    fun layoutInflater(view: View): LayoutInflater = LayoutInflater.from(view.context)

    /**
     * Makes [view] visible. [defaultsMask] is the default-argument mask the call carries: with bit
     * value 2 set, [animate] is taken as its default (false); otherwise the view fades in from
     * transparent when [animate] is true.
     */
    @JvmStatic
    fun show(defaultsMask: Int, view: View, animate: Boolean) {
        view.animate().cancel()
        val fade = animate && (defaultsMask and 2) == 0
        if (fade && view.visibility != View.VISIBLE) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).setDuration(FADE_DURATION).start()
        } else {
            view.alpha = 1f
            view.visibility = View.VISIBLE
        }
    }

    /** Hides [view] (GONE), fading it out first when [animate] is true and it is visible. */
    @JvmStatic
    fun hide(view: View, animate: Boolean) {
        view.animate().cancel()
        if (animate && view.visibility == View.VISIBLE) {
            view.animate().alpha(0f).setDuration(FADE_DURATION).withEndAction {
                view.visibility = View.GONE
                view.alpha = 1f
            }.start()
        } else {
            view.visibility = View.GONE
        }
    }
}
