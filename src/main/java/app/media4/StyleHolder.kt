package app.media4

import adapters.Category
import adapters.OnSelectionListener
import adapters.SelectedItem

/**
 * Holds the fragment that a list or picker reports its selections to. As a grid picker's selection
 * listener it hands each pick on to [onSelection], when one is given.
 */
class StyleHolder(
    val fragment: Any?,
    private val onSelection: ((Category, SelectedItem) -> Unit)? = null,
) : OnSelectionListener {

    override fun onItemSelected(category: Category, item: SelectedItem) {
        onSelection?.invoke(category, item)
    }
}
