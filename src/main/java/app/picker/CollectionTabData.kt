package app.picker

import com.galdafen.droid.picker.provider.vendor.local.request.collection.LocalMediaCollectionRequest
import com.galdafen.droid.picker.provider.vendor.local.request.file.LocalMediaFileRequest
import com.galdafen.droid.picker.ui.data.config.MediaCollectionConfig
import com.galdafen.droid.picker.ui.data.config.MediaListConfig

/**
 * What one picker tab shows: its collection config and request, the config of its media list, the
 * file order, and whether it offers search and the collection list. PickerArgumentsWriter puts it
 * into the tab fragment's arguments.
 */
class CollectionTabData {
    var collectionConfig: MediaCollectionConfig? = null
    var collectionRequest: LocalMediaCollectionRequest? = null
    var listConfig: MediaListConfig? = null
    var showCollectionList: Boolean = true
    var orderBy: LocalMediaFileRequest.CombinedRequest.OrderBy? = null

    /** Whether the tab offers search; null leaves the writer's default (on). */
    var hasSearch: Boolean? = null

    /** The media list config, under the name the arguments writer reads it by. */
    val mediaListConfig: MediaListConfig?
        get() = listConfig
}
