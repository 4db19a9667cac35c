package request

/** The loaded result of a collection fragment, under the name the collection fragment uses. */
typealias MediaCollectionState = results.MediaCollectionState
