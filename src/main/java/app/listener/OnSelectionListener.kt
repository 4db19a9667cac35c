package app.listener

/** The host of a grid picker: told which colour or gradient the user picked. */
interface OnSelectionListener {
    fun onColorItemSelected(color: Int)

    fun onGradientItemSelected(vararg colors: Int)
}
