package editor

/** The host of a media picking screen: told when the user confirms the selection. */
interface EditHost {
    fun onConfirmSelection()
}
