package dialogs

/** Told of the colour picked in the colour picker while it is open (a live preview). */
interface ColorPickerListener {
    fun onColorSelected(color: Int)
}
