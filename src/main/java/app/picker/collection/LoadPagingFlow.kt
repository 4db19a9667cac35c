/*
 * Supplies the media-collection flow that CollectMediaCollection passes to the cache as its
 * initializer, with the fragment's create() as the PagingSource factory; no page loads until
 * collected.
 */
package app.picker.collection

import androidx.paging.PagingData
import com.galdafen.droid.picker.provider.media.MediaCollection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

// Builds the paging flow on the IO dispatcher
suspend fun BaseMediaCollectionFragment<*, *, *>.LoadPagingFlow(): Flow<PagingData<MediaCollection>> =
    withContext(Dispatchers.IO) {
        CreatePagingFlow(
            createPagingSourceFactory = {
                create()
            },
        )
    }
