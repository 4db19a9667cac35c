package app.docsync

/** What a listener listens to: the documents under [path] that match [filters]. */
data class QueryTarget(@JvmField val path: String, @JvmField val filters: List<String> = emptyList())
