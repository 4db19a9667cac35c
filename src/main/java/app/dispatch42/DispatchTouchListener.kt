/*
 * Touch listener that picks one of two handlers by kind and casts target to the type that handler
 * expects. Both handlers return false, so the touch is never consumed and the view's own handling
 * still runs.
 */
package app.dispatch42

import android.view.MotionEvent
import android.view.View
import app.search.SearchFragment

/**
 * Touch listener that runs one of several small handlers, picked by [kind], on [target].
 */
class DispatchTouchListener(
    val kind: Int,
    val target: Any,
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val listener = target as ShareSettingsListener
                // Only ACTION_UP is handled. If the last click was more than 300 ms ago, or the
                // clock went backwards, popupShowing is cleared before the toggle. Example: 200 ms
                // after the last click the flag is left as it is; 400 ms after, it is set to false
                // first.
                if (event.action == MotionEvent.ACTION_UP) {
                    val elapsed = System.currentTimeMillis() - listener.lastClickTime
                    if (elapsed < 0L || elapsed > 300L) {
                        listener.popupShowing = false
                    }
                    listener.togglePopup()
                    // After the toggle the flag is set to true and the click time is saved, so the
                    // next tap's elapsed time is measured from this one.
                    listener.popupShowing = true
                    listener.lastClickTime = System.currentTimeMillis()
                }
                return false
            }
            else -> {
                val fragment = target as SearchFragment
                fragment.parentHost
                // Marks the parent host active on a touch; an already active host is left
                // unchanged.
                if (!fragment.parentHost.isActive) {
                    fragment.parentHost.isActive = true
                }
                return false
            }
        }
    }
}
