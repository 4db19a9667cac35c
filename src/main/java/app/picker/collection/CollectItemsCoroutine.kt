/*
 * Suspends while handing one PagingData snapshot to the adapter's submitData.
 */
package app.picker.collection

import adapter.MediaListAdapter
import androidx.paging.PagingData

suspend fun <T : Any> MediaListAdapter<T>.CollectItemsCoroutine(loadPagingData: PagingData<T>) {
    submitData(loadPagingData)
}
