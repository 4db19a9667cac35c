package keyboard

import android.view.View
import android.view.ViewTreeObserver

/**
 * Waits for [view]'s window to gain focus, then stops listening and runs [action] with true.
 */
class WindowFocusListener(
    private val view: View,
    private val action: (Boolean) -> Unit,
) : ViewTreeObserver.OnWindowFocusChangeListener {
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) return
        view.viewTreeObserver.removeOnWindowFocusChangeListener(this)
        action(true)
    }
}
