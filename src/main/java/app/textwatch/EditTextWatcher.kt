package app.textwatch

import android.widget.EditText

/**
 * Told when a view that turned out to be an EditText is ready to be watched.
 */
fun interface EditTextWatcher {
    fun onEditTextReady(editText: EditText)
}
