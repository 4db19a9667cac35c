package dialogs

/** Told when the colour picked in the colour picker is kept as a custom colour. */
interface CustomColorListener {
    fun onCustomColorAdded()
}
