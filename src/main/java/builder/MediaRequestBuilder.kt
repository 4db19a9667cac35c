package builder

import com.galdafen.droid.picker.provider.paging.data.PagingInfo
import com.galdafen.droid.picker.provider.vendor.test.data.collection.TestCollection

/**
 * The editable fields of a test media request; TestMediaRequest.copy builds the new request from
 * them.
 */
class MediaRequestBuilder {
    var pagingInfo: PagingInfo? = null
    var itemCount: Int? = null
    var delayInMs: Long? = null
    var collection: TestCollection? = null
}
