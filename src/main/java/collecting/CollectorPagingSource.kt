package collecting

import android.content.Context
import androidx.paging.PagingSource
import androidx.paging.PagingState
import collector.MediaCollector
import com.galdafen.droid.picker.provider.collector.result.MediaResult
import com.galdafen.droid.picker.provider.paging.data.PagingInfo
import paging.PagedRequest

/**
 * Pages through what [collector] finds for [request]. The key is the offset of a page's first
 * item; each load asks the collector for one page of PagingInfo (1-based page number, page size)
 * that starts at that offset, and the list ends at the first short page.
 */
class CollectorPagingSource(
    private val collector: MediaCollector<PagedRequest>,
    private val context: Context,
    private val request: PagedRequest
) : PagingSource<Any, Any>() {

    override fun getRefreshKey(state: PagingState<Any, Any>): Any? = null

    override suspend fun load(params: LoadParams<Any>): LoadResult<Any, Any> {
        val offset = params.key as Int? ?: 0
        // A page must start at the offset: its size divides the offset (the first load, at 0,
        // takes the whole load size).
        val size = if (offset == 0) params.loadSize else gcd(offset, params.loadSize)
        val info = PagingInfo(page = offset / size + 1, pageSize = size)
        return when (val result = collector.collect(context, request, info)) {
            is MediaResult.Success<*> -> {
                val items: List<Any> = result.mediaList
                LoadResult.Page(
                    data = items,
                    prevKey = if (offset == 0) null else (offset - size).coerceAtLeast(0),
                    nextKey = if (items.size < size) null else offset + items.size
                )
            }

            is MediaResult.Failure<*> -> LoadResult.Error(result.throwable)
        }
    }

    private tailrec fun gcd(a: Int, b: Int): Int = if (b == 0) a else gcd(b, a % b)
}
