// Stand-in for the minified name G1.d1 of paging's loaded page: the key of the next page (null at
// the end) and the items loaded; g1_2 hands it on as the served PagingSource.LoadResult.Page.
package G1

import androidx.paging.PagingSource

class d1_2(val nextKey: Any?, val data: List<Any?>) {

    /** The served page: these items, no page before, [nextKey] after. */
    fun toPage(): PagingSource.LoadResult<Any, Any> =
        PagingSource.LoadResult.Page(data.filterNotNull(), null, nextKey)
}
