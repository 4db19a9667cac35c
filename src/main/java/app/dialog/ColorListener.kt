package app.dialog

/** A screen part that takes the colours picked in the editor's colour picker as they change. */
interface ColorListener {
    fun onColorChanged(i: Int)
}
