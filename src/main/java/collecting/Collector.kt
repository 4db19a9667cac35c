package collecting

import android.content.Context

/**
 * One media source of a CollectorSet: the provider (an image, video, combined-list or collection
 * loader) and the application context it loads with.
 */
class Collector(@JvmField val provider: Any, @JvmField val context: Context) {

    /** A paging source of what the provider (a MediaCollector) finds for [request]. */
    @Suppress("UNCHECKED_CAST")
    fun createSource(request: paging.PagedRequest): androidx.paging.PagingSource<Any, Any> =
        CollectorPagingSource(provider as collector.MediaCollector<paging.PagedRequest>, context, request)
}
