package search

/** A search screen whose clear button resets the query and its results. */
fun interface SearchScreen {
    fun resetSearch()
}
