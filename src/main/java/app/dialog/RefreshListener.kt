package app.dialog

/** A screen part told when the editor's colour picker is closed with its colour kept. */
interface RefreshListener {
    fun onDone()
}
