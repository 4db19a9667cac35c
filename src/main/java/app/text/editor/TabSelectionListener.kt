package app.text.editor

/**
 * A tabbed page of the text editor that can bring itself up to date with the text again, for when
 * it is shown anew: [onRefreshRequested] asks for that, and by default resets the page.
 */
interface TabSelectionListener {
    fun onRefreshRequested() {
        reset()
    }

    /** Puts the page's views back in step with the text; a page that shows nothing of it keeps them. */
    fun reset() = Unit
}
