// Stand-in for an outside library's list entry (entries.ListEntry) under a minified name: an entry
// that holds values and says whether it holds none.
package entries

class ListEntry(val values: List<Any?>) {
    fun isEmpty(): Boolean = values.isEmpty()
}
