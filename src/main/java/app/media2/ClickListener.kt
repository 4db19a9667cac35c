package app.media2

import android.os.SystemClock
import android.view.View

/**
 * A click listener that drops repeated taps: a click within 500 ms of the last one this listener
 * handled is ignored. Subclasses handle a click in onSingleClick, or in onViewClick (which
 * onSingleClick calls unless overridden), or override onClick to see every click.
 */
abstract class ClickListener : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < MIN_CLICK_INTERVAL_MS) return
        lastClickTime = now
        onSingleClick(view)
    }

    open fun onSingleClick(v: View) {
        onViewClick(v)
    }

    /** The click of a subclass that handles it here; subclasses that use onSingleClick leave it. */
    open fun onViewClick(view: View) = Unit

    companion object {
        const val MIN_CLICK_INTERVAL_MS = 500L
    }
}
