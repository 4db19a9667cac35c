package request

import android.os.Parcelable
import com.galdafen.droid.picker.provider.paging.data.PagingInfo
import paging.PagedRequest

/**
 * A request to the image/video search API for one page of [pagingInfo]; each request adds its own
 * query parameters in [onBuildQueryMap].
 */
abstract class PixabayRequest(open override val pagingInfo: PagingInfo) : PagedRequest, Parcelable {
    abstract fun MutableMap<String, String>.onBuildQueryMap()
}
