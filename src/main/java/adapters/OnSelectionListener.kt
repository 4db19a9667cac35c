package adapters

/** Told when the user picks an item of a grid picker's category. */
fun interface OnSelectionListener {
    fun onItemSelected(category: Category, item: SelectedItem)
}
