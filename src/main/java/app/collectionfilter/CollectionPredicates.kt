package app.collectionfilter

import com.galdafen.droid.picker.provider.vendor.local.data.collection.param.LocalVirtualCollection

/** Predicates over a collection request's virtual collections. */
object CollectionPredicates {
    /** Matches the video collection, so it can be taken out and added back in its own place. */
    @JvmField
    val collectionFilter: (LocalVirtualCollection) -> Boolean = { it is LocalVirtualCollection.Video }
}
