package paging

import com.galdafen.droid.picker.provider.paging.data.PagingInfo

/**
 * A media request that is loaded page by page; a null [pagingInfo] asks for everything at once.
 */
interface PagedRequest {
    val pagingInfo: PagingInfo?
}
