package app.text.editor

import android.view.ViewTreeObserver
import android.widget.EditText

/**
 * Waits for the window of the text input [editText] to get focus, then opens the keyboard for it
 * once; the keyboard can not open while the window has no focus.
 */
class CreditCountdownTimer(
    val editText: EditText,
    val fragment: TextEditorFragment,
) : ViewTreeObserver.OnWindowFocusChangeListener {

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) return
        editText.viewTreeObserver.removeOnWindowFocusChangeListener(this)
        fragment.showKeyboard()
    }
}
