package loader

import android.content.Context
import com.galdafen.droid.picker.provider.collector.result.MediaResult
import com.galdafen.droid.picker.provider.paging.data.PagingInfo

/**
 * Loads what a picker request asks for: the page [pageInfo] names, or everything without it.
 * [request] is the loader's own request type.
 */
interface Loader {
    suspend fun load(context: Context, request: Any, pageInfo: PagingInfo?): MediaResult
}
