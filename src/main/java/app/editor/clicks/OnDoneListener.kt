package app.editor.clicks

/**
 * The screen that hosts the edit option fragments: told when the open option is left, either with
 * its changes dropped ([dismissCurrentOption]) or kept ([confirmCurrentOption]).
 */
interface OnDoneListener {
    fun dismissCurrentOption()

    fun confirmCurrentOption()
}
