/*
 * Cancels any earlier paging collection, then streams media-collection pages into the fragment's
 * list adapter. The flow is fetched from the media cache under the fragment's collection id, with
 * LoadPagingFlow passed as the initializer.
 */
package app.picker.collection

import androidx.paging.PagingData
import com.galdafen.droid.picker.provider.media.MediaCollection
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun BaseMediaCollectionFragment<*, *, *>.CollectMediaCollection(pagingState: Job?) {
    // Waits until the old collector has fully stopped, so two collectors never feed the adapter at
    // once; null means nothing was running.
    pagingState?.cancelAndJoin()

    listAdapter?.run {
        val collectionId = collectionFragmentId

        val collectionFlow: Flow<PagingData<MediaCollection>> =
            requireMediaCache().getCollectionFlow<MediaCollection>(
                collectionId,
                initializer = { this@CollectMediaCollection.LoadPagingFlow() },
            ) as Flow<PagingData<MediaCollection>>
        // Hands every PagingData emitted by the collection flow to the adapter
        collectionFlow
            .collectLatest {
                CollectItemsCoroutine(it)
            }
    }
}
