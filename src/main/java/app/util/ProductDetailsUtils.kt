package app.util

import app.search2.SearchListener
import app.state.MetadataHolder
import refs.LifecycleHolder

/**
 * Joins the two requests of a GIF search (the search suggestions and the GIFs): each finished
 * request counts itself in the shared state, and the second one hands both results on.
 */
object ProductDetailsUtils {
    /** The cursor of the next page of GIFs, from the last GIF response. */
    @JvmField
    var nextPosition: String? = null

    private const val REQUEST_COUNT = 2

    @JvmStatic
    fun onRequestDone(
        state: LifecycleHolder,
        suggestions: MetadataHolder,
        gifs: MetadataHolder,
        listener: SearchListener,
        append: Boolean
    ) {
        if (state.count < REQUEST_COUNT) return
        listener.onSearchFinished(suggestions.value, gifs.value, append)
    }
}
