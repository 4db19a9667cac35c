// Stand-in for a minified item selection callback: the position chosen and the item there.
package selection

interface SelectionListener {
    fun onItemSelected(position: Int, item: Any?)
}
