/*
 * Builds a Pager from the fragment's collection paging config and returns its cold PagingData
 * flow; Paging calls the factory whenever it needs a fresh PagingSource.
 */
package app.picker.collection

import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingSource
import kotlinx.coroutines.flow.Flow

fun <T : Any> BaseMediaCollectionFragment<*, *, *>.CreatePagingFlow(
    createPagingSourceFactory: () -> PagingSource<String, T>,
): Flow<PagingData<T>> =
    Pager(
        config =
            requireCollectionConfig().pagingConfigCompat
                .buildUpon()
                .build()
                .toPagingConfig(),
        pagingSourceFactory = createPagingSourceFactory,
    ).flow
