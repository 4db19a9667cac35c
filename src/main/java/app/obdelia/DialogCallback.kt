package app.obdelia

/**
 * Told the outcome of a picking dialog: a video was picked, or the dialog was dismissed. Each is
 * optional; an implementer overrides the ones it acts on, and the others do nothing. As the input
 * sheet's listener, the sheet letting the input through (premium unlocked) is the pick.
 */
interface DialogCallback : ShareSettingsListener {
    fun onVideoPicked() {}

    fun onDialogDismissed() {}

    override fun onPremiumUnlocked() = onVideoPicked()
}
