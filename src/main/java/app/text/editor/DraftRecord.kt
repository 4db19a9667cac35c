package app.text.editor

import textdrawable.OutlinedTextDrawable

/**
 * The activity that hosts the text editor panel: told each time the panel or one of its pages
 * changed the text being edited, so the preview shows it.
 */
interface DraftRecord {
    fun onTextEdited(textData: OutlinedTextDrawable?)
}
