package app.obdelia

/** Told when a billing dialog is dismissed, and when back is pressed twice on its host. */
interface DismissListener {
    fun onDismissed() {}

    fun onBackPressedTwice()
}
