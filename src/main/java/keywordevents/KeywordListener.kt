package keywordevents

/** Told of the keyword picked in a keyword list. */
fun interface KeywordListener {
    fun onKeywordSelected(keyword: String)
}
