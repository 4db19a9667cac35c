package app.callback

/** Told when the user taps an item that can be selected; the owner of the list keeps the selection. */
fun interface SelectionCallback {
    fun onItemSelected(item: Any)

    /** The screen that keeps the selection: the callback itself, where a screen is its own callback. */
    val activity: Any?
        get() = this
}
