package loader

import app.picker.collection.BaseMediaCollectionFragment

/**
 * Loads the collections a collection fragment lists; run by the fragment on start, after any
 * earlier load has been cancelled.
 */
interface CollectionLoader {
    suspend fun load(fragment: BaseMediaCollectionFragment<*, *, *>)
}
