package dialogs

/** Hears how an exit dialog ended: leave with a result, or just close the screen. */
interface ExitDialogListener {
    fun releaseResources()

    fun clear()
}
