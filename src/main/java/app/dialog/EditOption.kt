package app.dialog

/** Hears the cancel button of a progress dialog. */
interface EditOption {
    fun onCancel()
}
