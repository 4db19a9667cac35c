package app.picker.collection

/**
 * The collection fragment that hosts the search bar, under the name the search fragments use:
 * any [BaseMediaCollectionFragment].
 */
typealias MediaCollectionFragment = BaseMediaCollectionFragment<*, *, *>
