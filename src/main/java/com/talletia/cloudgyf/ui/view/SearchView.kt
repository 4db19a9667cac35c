package com.talletia.cloudgyf.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The search box of the cloud GIF screen: a single-line field whose search key (or a submitted
 * [setQuery]) hands the text to the [OnSearchQueryListener].
 */
class SearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnSearchQueryListener {
        fun onSearchQuery(query: String?)
    }

    val editText: EditText = EditText(context).apply {
        isSingleLine = true
        imeOptions = EditorInfo.IME_ACTION_SEARCH
        inputType = EditorInfo.TYPE_CLASS_TEXT
    }

    private var onSearchQueryListener: OnSearchQueryListener? = null

    init {
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        editText.setOnEditorActionListener { view, actionId, event -> handleEditorAction(this, view, actionId, event) }
    }

    fun setOnSearchQueryListener(listener: OnSearchQueryListener?) {
        onSearchQueryListener = listener
    }

    fun setHint(hint: CharSequence?) {
        editText.hint = hint
    }

    /** Shows [query] in the field; with [submit] the listener is told of it as of a search key. */
    fun setQuery(query: CharSequence?, submit: Boolean) {
        editText.setText(query)
        editText.setSelection(editText.text.length)
        if (submit) onSearchQueryListener?.onSearchQuery(query?.toString())
    }

    fun showSoftKeyboard() {
        editText.requestFocus()
        inputMethodManager()?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideSoftKeyboard() {
        inputMethodManager()?.hideSoftInputFromWindow(editText.windowToken, 0)
        editText.clearFocus()
    }

    private fun inputMethodManager() =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

    companion object {
        /** The search key (or Enter) hides the keyboard and hands the field's text to the listener. */
        @JvmStatic
        fun handleEditorAction(searchView: SearchView, view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            val isSearch = actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            if (isSearch) {
                searchView.hideSoftKeyboard()
                searchView.onSearchQueryListener?.onSearchQuery(searchView.editText.text?.toString())
            }
            return isSearch
        }
    }
}
