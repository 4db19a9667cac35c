package app.gif.trim

/** Hears each search query typed into a search field. */
interface SearchQueryListener {
    fun onSearchQuery(s: String)
}
