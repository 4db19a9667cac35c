package request

import android.os.Bundle

/** Show the media matching the search [query], with the search's extra input [queryInput]. */
data class CollectionLoadEvent(val query: String, val queryInput: Bundle?) : LoadRequest
