package keyboard

import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard of [view]'s window when run and tells [onKeyboardHidden] whether the
 * keyboard was hidden by it.
 */
class HideKeyboardRunnable(
    private val inputMethodManager: InputMethodManager,
    private val view: View,
    private val onKeyboardHidden: (Boolean) -> Unit,
) : Runnable {
    override fun run() {
        onKeyboardHidden(inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0))
    }
}
