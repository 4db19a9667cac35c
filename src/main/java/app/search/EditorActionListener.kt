/*
 * Editor-action listener whose type selects the behaviour. Type 0 treats owner as a SearchBinding,
 * and any other type hands the event to SearchView.handleEditorAction.
 */
package app.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.util.AppUtils
import com.talletia.cloudgyf.ui.view.SearchView
import databinding.SearchBinding

class EditorActionListener(
    val type: Int,
    val owner: Any
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean = when (type) {
        0 -> {
            val binding = owner as SearchBinding
            // Only the IME search action hides the keyboard and consumes the event; other actions
            // return false so the default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                AppUtils.setKeyboardVisible(binding.searchEditText, false)
                true
            } else {
                false
            }
        }
        else -> SearchView.handleEditorAction(owner as SearchView, view, actionId, event)
    }
}
