package app.picker.collection

import android.content.Context
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.galdafen.droid.picker.provider.collector.result.MediaResult
import com.galdafen.droid.picker.provider.media.MediaCollection
import loader.Loader

/**
 * The collections of a collection fragment, one page per source (collection request) in order:
 * the key is the index of the source, as text; each page holds every collection [loader] finds
 * for that source.
 */
class CollectionPagingSource(
    private val context: Context,
    private val loader: Loader,
    private val sources: List<Any>
) : PagingSource<String, MediaCollection>() {

    override fun getRefreshKey(state: PagingState<String, MediaCollection>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, MediaCollection> {
        val index = params.key?.toIntOrNull() ?: 0
        val source = sources.getOrNull(index)
            ?: return LoadResult.Page(emptyList(), prevKey = null, nextKey = null)
        return when (val result = loader.load(context, source, null)) {
            is MediaResult.Success<*> -> LoadResult.Page(
                data = result.mediaList.filterIsInstance<MediaCollection>(),
                prevKey = if (index == 0) null else (index - 1).toString(),
                nextKey = if (index + 1 < sources.size) (index + 1).toString() else null
            )

            is MediaResult.Failure<*> -> LoadResult.Error(result.throwable)
        }
    }
}
