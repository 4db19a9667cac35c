package app.search2

/** Told once both requests of a GIF search have finished, with what each brought (null on failure). */
interface SearchListener {
    fun onSearchFinished(suggestions: List<*>?, gifs: List<*>?, append: Boolean)
}
