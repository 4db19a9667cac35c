package app.picker3

/**
 * The host of the media picker: told when the user has confirmed the picked files.
 */
interface FileSelectionAction {
    fun onSelectionConfirmed()
}
