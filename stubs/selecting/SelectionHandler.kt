// Stand-in for a selection tracker under a minified name.
package selecting

interface SelectionHandler {
    fun select(key: String)

    fun deselect(key: String)

    fun isSelected(key: String): Boolean
}
