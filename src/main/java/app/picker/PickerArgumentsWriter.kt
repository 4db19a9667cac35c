/*
 * Fills a fragment argument bundle with every key that PickerArgumentReader and
 * MediaListRequestReader read back. The configs come from the tab data, and the two requests come
 * from the constructor.
 */
package app.picker

import android.os.Bundle
import com.galdafen.droid.picker.provider.vendor.local.request.collection.LocalMediaCollectionRequest
import com.galdafen.droid.picker.provider.vendor.local.request.file.LocalMediaFileRequest

class PickerArgumentsWriter(
    private val config: CollectionTabData,
    private val collectionRequest: LocalMediaCollectionRequest,
    private val mediaRequest: LocalMediaFileRequest.CombinedRequest
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        // Theme and result key are written as explicit nulls, replacing any earlier value, so the
        // readers get null for them.
        bundle.putParcelable(PickerArgumentReader.EXTRA_MEDIA_THEME, null)
        bundle.putParcelable(PickerArgumentReader.EXTRA_COLLECTION_CONFIG, config.collectionConfig)
        bundle.putParcelable(PickerArgumentReader.EXTRA_COLLECTION_REQUEST, collectionRequest)
        bundle.putParcelable(PickerArgumentReader.EXTRA_LIST_CONFIG, config.mediaListConfig)
        bundle.putParcelable(PickerArgumentReader.EXTRA_LIST_REQUEST, mediaRequest)
        bundle.putString(PickerArgumentReader.EXTRA_FRAGMENT_RESULT_REQUEST_KEY, null)
        // A null hasSearch falls back to true.
        bundle.putBoolean(PickerArgumentReader.EXTRA_HAS_SEARCH, config.hasSearch ?: true)
    }
}
