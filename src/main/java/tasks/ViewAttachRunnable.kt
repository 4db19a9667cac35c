package tasks

import android.widget.EditText
import app.search.SearchMediaFragment

/**
 * Work run once a view is attached to its window. Kind 11: puts the search field's cursor back
 * where SearchMediaFragment saved it on pause (clamped to the restored text; the end of the text
 * when nothing was saved).
 */
class ViewAttachRunnable(
    private val kind: Int,
    private val view: Any,
    private val owner: Any
) : Runnable {
    override fun run() {
        when (kind) {
            11 -> {
                val editText = view as EditText
                val fragment = owner as SearchMediaFragment
                val length = editText.text?.length ?: 0
                val saved = fragment.getSavedStateHandle()
                    .get<Int>(KEY_SELECTION_END) ?: length
                editText.setSelection(saved.coerceIn(0, length))
            }

            else -> throw IllegalArgumentException("Unknown attach task kind $kind")
        }
    }

    private companion object {
        /** The key under which SearchMediaFragment.onPause saves the cursor position. */
        const val KEY_SELECTION_END = "simple_search_media_fragment_saved_key_edit_text_selection_end"
    }
}
