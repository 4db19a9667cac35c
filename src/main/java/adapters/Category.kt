/*
 * Pairs a category name with its items; the out-projected list admits subtype lists but not
 * additions.
 */
package adapters

data class Category(val name: String, val items: ArrayList<out SelectedItem>)
