package app.picker.collection

import androidx.paging.PagingData
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun <T : Any> BaseMediaCollectionFragment<T>.CollectMediaCollection(pagingState: Job?) {
    // The previous paging job is cancelled and awaited first so two collectors never feed the same
    // adapter.
    pagingState?.cancelAndJoin()

    // Nothing is collected when there is no list adapter.
    listAdapter?.run {
        val collectionId = getCollectionFragmentId()

        val collectionFlow: Flow<PagingData<T>> =
            mediaListCache.getCollectionFlow(
                collectionId,
                load = { this@CollectMediaCollection.LoadPagingFlow() },
            )
        // Hands every PagingData emitted by the collection flow to the adapter
        collectionFlow
            .collectLatest {
                // collectLatest cancels the submission in progress when a newer PagingData
                // arrives.
                this@app.picker.collection.CollectItemsCoroutine(it)
            }
    }
}
