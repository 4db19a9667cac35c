/*
 * Reads picker settings back out of the fragment's argument bundle, one value per instance, chosen
 * by id. Id 0 gives the collection config, 1 the collection request, 2 the result request key and
 * 3 the search flag. Id 4 gives a newly built collector set, 5 the list config, and any other id
 * the media theme. The keys are the ones PickerArgumentsWriter fills. Results are untyped, so
 * callers must cast them to match the id.
 */
package app.picker

import com.galdafen.droid.picker.provider.vendor.local.request.collection.LocalMediaCollectionRequest
import com.galdafen.droid.picker.ui.data.config.MediaCollectionConfig
import com.galdafen.droid.picker.ui.data.config.MediaListConfig
import com.galdafen.droid.picker.ui.data.theme.MediaTheme
import app.crash.CrashReporter
import collectors.CollectorsFactory

class PickerArgumentReader(val fragment: FileListResult, val id: Int) : () -> Any? {

    companion object {
        const val EXTRA_MEDIA_THEME = "extra_media_theme"
        const val EXTRA_COLLECTION_CONFIG = "extra_collection_config"
        const val EXTRA_COLLECTION_REQUEST = "extra_collection_request"
        const val EXTRA_LIST_CONFIG = "extra_media_list_config"
        const val EXTRA_LIST_REQUEST = "extra_media_list_request"
        const val EXTRA_FRAGMENT_RESULT_REQUEST_KEY = "extra_fragment_result_request_key"
        const val EXTRA_HAS_SEARCH = "extra_has_search"
    }


    override fun invoke(): Any? = when (id) {
        0 -> {
            fragment.requireArguments().getParcelableArg<MediaCollectionConfig>(EXTRA_COLLECTION_CONFIG)
        }
        1 -> {
            val collectionRequest: LocalMediaCollectionRequest? = fragment.requireArguments().getParcelableArg(EXTRA_COLLECTION_REQUEST)
            // The collection request is the one required entry: if it is missing, it is reported
            // and thrown, while other absent parcel or string entries simply come back null.
            collectionRequest ?: CrashReporter.reportAndThrow(IllegalArgumentException("No collection request found!"), "bcl_file_picker")
        }
        2 -> {
            fragment.requireArguments().getString(EXTRA_FRAGMENT_RESULT_REQUEST_KEY)
        }
        3 -> {
            // Defaults to true when the key is absent, the same fallback the writer uses for a
            // null hasSearch.
            fragment.requireArguments().getBoolean(EXTRA_HAS_SEARCH, true)
        }
        4 -> {
            // Does not read the arguments; each call builds a new factory from the fragment's
            // context.
            val collectors = CollectorsFactory(fragment.context).create()
            collectors
        }

        5 -> {
            fragment.requireArguments().getParcelableArg<MediaListConfig>(EXTRA_LIST_CONFIG)
        }
        else -> {
            fragment.requireArguments().getParcelableArg<MediaTheme>(EXTRA_MEDIA_THEME)
        }

    }
}
