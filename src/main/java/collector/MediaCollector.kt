package collector

import android.content.Context
import com.galdafen.droid.picker.provider.collector.result.MediaResult
import com.galdafen.droid.picker.provider.paging.data.PagingInfo

/**
 * Collects the media of a request of type [R]: the page [info] names, or everything without it.
 */
interface MediaCollector<R> {
    suspend fun collect(context: Context, request: R, info: PagingInfo?): MediaResult
}
