package callbacks

import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * One of the keyboard steps of hideKeyboardWhenReady, chosen by [step]. Step 6 hides the soft
 * keyboard once the view's window has focus: invoked with true it hides the keyboard and reports
 * whether that worked; invoked with false (the view left its window) it reports false.
 */
class KeyboardAction(
    private val view: View,
    private val onKeyboardHidden: (Boolean) -> Unit,
    private val inputMethodManager: InputMethodManager,
    private val step: Int,
) : (Boolean) -> Unit {
    override fun invoke(windowFocused: Boolean) {
        when (step) {
            6 -> onKeyboardHidden(
                windowFocused && inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            )
            else -> throw IllegalStateException("Unknown keyboard step $step")
        }
    }
}
