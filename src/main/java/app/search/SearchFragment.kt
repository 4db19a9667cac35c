package app.search

/** Whether searching is switched on in the screen that hosts a search field. */
interface SearchHost {
    var isActive: Boolean
}

/** A search field's screen; touching its field switches searching on in [parentHost]. */
interface SearchFragment {
    val parentHost: SearchHost
}
