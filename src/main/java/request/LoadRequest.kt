package request

/** What a collection fragment is asked to show: one collection, or a search. */
sealed interface LoadRequest
