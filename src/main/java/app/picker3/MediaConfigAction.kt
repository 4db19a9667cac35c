/*
 * Configures picker builders from the fragment's picker data, with the integer kind choosing which
 * builder the untyped argument is cast to. Kind 0 shapes the local collection request by media
 * type. Kind 1 fills the picker config and itself creates kind 2 for the grid layout and kind 3
 * for the selection limit, so one call on kind 1 runs the other two. Every branch reads pickerData
 * from the fragment, so the fragment must be attached with its picker data available.
 */
package app.picker3

import android.util.TypedValue
import app.collectionfilter.CollectionPredicates
import app.mediafilter.MediaFilter
import callbacks.MultiSelectionBuilder
import com.galdafen.droid.picker.provider.media.params.MediaType
import com.galdafen.droid.picker.provider.vendor.local.data.collection.param.LocalVirtualCollection
import com.galdafen.droid.picker.provider.vendor.local.request.collection.LocalCollectionRequestBuilder
import com.galdafen.droid.picker.provider.vendor.local.request.collection.LocalCollectionRequestBuilder.Companion.addAllCollection
import com.galdafen.droid.picker.provider.vendor.local.request.collection.LocalCollectionRequestBuilder.Companion.addImageCollection
import com.galdafen.droid.picker.provider.vendor.local.request.collection.LocalCollectionRequestBuilder.Companion.addMimeTypeFilter
import picker.config.PickerConfigBuilder
import picker.config.PickerConfigBuilder.Companion.applySingleSelection
import picker.config.grid.GridLayoutBuilder
import picker.config.grid.GridLayoutFactory

/**
 * Configuration actions for the media picker tab; [kind] selects which builder is configured.
 */
class MediaConfigAction(private val fragment: MediaPickerFragment, private val kind: Int) :
    Function1<Any, Unit> {

    /**
     * p1 must be the builder type that matches kind; a mismatch throws ClassCastException at the
     * cast.
     */
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                // Collection request
                val requestBuilder = p1 as LocalCollectionRequestBuilder
                val mediaType = (fragment.pickerData as PickerData).type

                // Apart from ALL, each branch excludes the two other media types before naming the
                // single all-items collection, leaving one media type included.
                when (mediaType) {
                    MediaType2.PHOTO -> {
                        requestBuilder.excludeType(MediaType.VIDEO)
                        requestBuilder.excludeType(MediaType.AUDIO)
                        requestBuilder.addAllCollection("Photos")
                        requestBuilder.addMimeTypeFilter(MediaType.IMAGE, MediaFilter(10))
                    }
                    MediaType2.VIDEO -> {
                        requestBuilder.excludeType(MediaType.IMAGE)
                        requestBuilder.excludeType(MediaType.AUDIO)
                        requestBuilder.addAllCollection("Videos")
                    }
                    // GIF and COMPRESS_GIF build the same request and differ only in the filter
                    // passed for images.
                    MediaType2.GIF -> {
                        requestBuilder.excludeType(MediaType.VIDEO)
                        requestBuilder.excludeType(MediaType.AUDIO)
                        requestBuilder.addAllCollection("GIFs")
                        requestBuilder.addMimeTypeFilter(MediaType.IMAGE, MediaFilter(11))
                    }
                    MediaType2.COMPRESS_GIF -> {
                        requestBuilder.excludeType(MediaType.VIDEO)
                        requestBuilder.excludeType(MediaType.AUDIO)
                        requestBuilder.addAllCollection("GIFs")
                        requestBuilder.addMimeTypeFilter(MediaType.IMAGE, MediaFilter(12))
                    }
                    // ALL excludes nothing and adds All, Photos, Videos and GIFs in that order.
                    MediaType2.ALL -> {
                        requestBuilder.addAllCollection("All")
                        requestBuilder.addImageCollection("Photos", MediaFilter(8), true)
                        // This runs after All and Photos are added, so the predicate is checked
                        // against them; Videos and GIFs are added afterwards and never pass
                        // through it.
                        requestBuilder.virtualCollections.removeAll(CollectionPredicates.collectionFilter)
                        requestBuilder.virtualCollections.add(LocalVirtualCollection.Video("Videos", null))
                        requestBuilder.addImageCollection("GIFs", MediaFilter(9), false)
                    }
                }
            }
            // Nests kinds 2 and 3 by constructing new actions on the same fragment, so the layout
            // and selection builders are filled before build is called.
            1 -> {
                // Media file list configuration
                val pickerConfigBuilder = p1 as PickerConfigBuilder

                // Layout configuration
                pickerConfigBuilder.layout = GridLayoutFactory.enableGridLayout(MediaConfigAction(fragment, 2))

                // Selection configuration
                pickerConfigBuilder.selection = MultiSelectionBuilder()
                    .also { MediaConfigAction(fragment, 3).invoke(it) }
                    .build()

                // Apply single selection if needed
                if ((fragment.pickerData as PickerData).maxItem?.let { it <= 1 } == true) {
                    // A null maxItem makes the let yield null, which is not true. Single selection
                    // therefore applies only when maxItem is set and at most 1, and it runs after
                    // the multi-selection builder is assigned.
                    pickerConfigBuilder.applySingleSelection()
                }
            }
            2 -> {
                // Grid layout configuration
                val gridLayoutBuilder = p1 as GridLayoutBuilder

                gridLayoutBuilder.spanCount = 4

                val spacingDp = 3f
                val context = fragment.requireContext()
                // Converts 3 dp to pixels using the screen density: at density 2.0 this gives 6.0,
                // and at 1.5 it gives 4.5.
                val spacingPx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    spacingDp,
                    context.resources.displayMetrics
                )

                // toInt truncates, so 4.5 becomes 4 pixels.
                gridLayoutBuilder.spacing = spacingPx.toInt()
            }
            else -> {
                // Multi selection configuration
                val multiSelectionBuilder = p1 as MultiSelectionBuilder
                // Reached for kind 3 and any other value; a null maxItem is passed through as the
                // limit.
                multiSelectionBuilder.maxCount = (fragment.pickerData as PickerData).maxItem
            }
        }
    }
}
