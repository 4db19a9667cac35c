package app.obdelia

/**
 * Told the outcome of a picking dialog: a video was picked, or the dialog was dismissed. Each is
 * optional; an implementer overrides the ones it acts on, and the others do nothing.
 */
interface DialogCallback {
    fun onVideoPicked() {}

    fun onDialogDismissed() {}
}
