/*
 * Sorts local media collections: the request's current order picks the comparison key, and the
 * direction flag decides whether that key's result is negated.
 */
package app.localmedia.collect

import com.galdafen.droid.picker.provider.vendor.local.data.collection.LocalMediaCollection
import com.galdafen.droid.picker.provider.vendor.local.request.collection.LocalMediaCollectionRequest
import com.galdafen.droid.picker.provider.vendor.local.request.collection.params.LocalCollectionOrder

/**
 * Orders physical collections by the request's order: title (ignoring case) or number of files;
 * [direction] 1 is descending, 0 ascending.
 */
internal class CollectionComparator(
    private val request: LocalMediaCollectionRequest,
    private val direction: Int
) : Comparator<LocalMediaCollection> {
    override fun compare(a: LocalMediaCollection, b: LocalMediaCollection): Int {
        val result = when (request.orderBy.order) {
            // Case is ignored, so "apple" sorts before "Zoo" and "Beach" equals "beach".
            LocalCollectionOrder.TITLE -> a.title.compareTo(b.title, ignoreCase = true)
            LocalCollectionOrder.NUMBER_OF_MEDIA_FILES -> a.mediaFileIdList.size.compareTo(b.mediaFileIdList.size)
        }
        // Any direction other than 1 keeps ascending order. For example, sizes 3 and 5 compare to
        // -1, and direction 1 turns that into 1, so the larger collection comes first.
        return if (direction == 1) -result else result
    }
}
