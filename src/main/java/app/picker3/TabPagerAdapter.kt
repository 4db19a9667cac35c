/*
 * Builds the picker's one page: a collection-list fragment whose arguments carry the collection
 * request, the list configuration and a file request. MediaConfigAction kinds 0 and 1 fill the
 * collection request and list config, and the sort order comes from shared preferences. The file
 * request is derived from the collection request's included types plus that order.
 */
package app.picker3

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import util.updateArguments
import appcontext.AppContextHolder
import app.pager.PagerFragmentAdapter
import app.picker.CollectionTabData
import app.picker.FileListResult
import app.picker.noOpAction
import app.picker.PickerArgumentsWriter
import com.galdafen.droid.picker.provider.media.params.MediaType
import com.galdafen.droid.picker.provider.vendor.local.request.collection.LocalCollectionRequestBuilder
import com.galdafen.droid.picker.provider.vendor.local.request.file.CombinedRequestBuilder
import com.galdafen.droid.picker.provider.vendor.local.request.file.EmptyRequestBuilderAction
import com.galdafen.droid.picker.provider.vendor.local.request.file.EmptyRequestBuilderActionAlt
import com.galdafen.droid.picker.provider.vendor.local.request.file.EmptyRequestBuilderActionOther
import com.galdafen.droid.picker.provider.vendor.local.request.file.LocalMediaFileRequest
import com.galdafen.droid.picker.provider.vendor.local.request.file.params.LocalMediaFileOrder
import picker.config.ListConfigBuilder
import picker.config.PickerConfigBuilder

class TabPagerAdapter(private val fragment: MediaPickerFragment) : PagerFragmentAdapter(
    fragment.childFragmentManager,
    fragment.viewLifecycleOwner.lifecycle
) {

    override fun getItemCount(): Int {
        return TAB_COUNT
    }

    /**
     * The position is not read, so every page would be built the same.
     */
    override fun createFragment(position: Int): Fragment {
        val tabData = CollectionTabData().apply {
            // This is the same tag MediaPickerFragment uses to find this tab's collection state
            // for the title.
            val tabTag = "simple_local_media_collection_tab_fragment"
            collectionConfig = ListConfigBuilder(tabTag).apply {
                noOpAction(this)
            }.build()
            collectionRequest = LocalCollectionRequestBuilder().apply {
                MediaConfigAction(fragment, 0).invoke(this)
            }.build()
            listConfig = PickerConfigBuilder().apply {
                MediaConfigAction(fragment, 1).invoke(this)
            }.build()
            showCollectionList = false
            val fileOrderBy = LocalMediaFileOrder.MODIFIED_DATE
            val sharedPreferences: SharedPreferences =
                AppContextHolder.getContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
            // A missing preference defaults to true, so files sort by newest modified date first
            // unless that setting was turned off.
            val fileInOrderDesc = sharedPreferences.getBoolean("gallery_newest_first", true)
            orderBy = LocalMediaFileRequest.CombinedRequest.OrderBy(fileOrderBy, fileInOrderDesc)
        }

        // File request covering every media type the collection request includes
        val collectionRequest = tabData.collectionRequest ?: LocalCollectionRequestBuilder().build()
        // Adds one editor per media type the collection request includes, so the file query covers
        // the same types; types other than IMAGE, VIDEO and AUDIO are skipped.
        val fileRequestBuilder = CombinedRequestBuilder()
        for (type in collectionRequest.includedTypes) {
            when (type) {
                MediaType.IMAGE -> fileRequestBuilder.editImage(EmptyRequestBuilderAction.instance)
                MediaType.VIDEO -> fileRequestBuilder.editVideo(EmptyRequestBuilderActionAlt.instance)
                MediaType.AUDIO -> fileRequestBuilder.editAudio(EmptyRequestBuilderActionOther.instance)
                else -> {}
            }
        }
        // orderBy was always set above, so this copies the preference order into the file request.
        tabData.orderBy?.let {
            fileRequestBuilder.orderBy = LocalMediaFileRequest.CombinedRequest.OrderBy(it.order, it.descending)
        }
        val fileRequest = fileRequestBuilder.build()

        // Inside this lambda, fragment names the new FileListResult, not the picker fragment held
        // by the adapter.
        return FileListResult().also { fragment ->
            fragment.updateArguments(
                PickerArgumentsWriter(
                    tabData,
                    collectionRequest,
                    fileRequest
                )
            )
        }
    }

    companion object {
        /**
         * Only one page is ever created.
         */
        const val TAB_COUNT = 1
    }
}
