package app.picker

import adapter.CollectionListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.helpers.CommonUtils
import app.picker.collection.BaseMediaCollectionFragment
import app.picker.collection.CollectMediaCollection
import app.picker2.ArgumentsApplier
import app.picker2.LocalMediaFragment
import com.galdafen.droid.common.permission.data.Permission
import com.galdafen.droid.picker.provider.media.MediaCollection
import com.galdafen.droid.picker.provider.vendor.local.data.collection.LocalMediaCollection
import com.galdafen.droid.picker.provider.vendor.local.data.file.LocalMediaFile
import com.galdafen.droid.picker.provider.vendor.local.request.file.LocalMediaFileRequest
import com.galdafen.droid.picker.ui.data.config.MediaCollectionConfig
import com.galdafen.droid.picker.ui.data.config.MediaListConfig
import com.galdafen.droid.picker.ui.fragment.collection.data.CollectionState
import com.galdafen.droid.picker.ui.fragment.collection.data.MediaQuery
import com.galdafen.droid.picker.ui.fragment.permission.utils.PermissionStatus
import loader.CollectionLoader
import paging.PagingHandle
import permission.PermissionFragment
import permission.checkPermission
import request.CollectionQuery
import source.CollectionSource
import ui.media.list.MediaFileListFragment
import util.updateArguments
import view.setVisibleOrHidden

/**
 * The local media tab of the picker: lists the device's collections and the files of the chosen
 * one. Everything it shows comes from the arguments PickerArgumentsWriter stores, read back with
 * PickerArgumentReader and MediaListRequestReader; the file list gets its config through
 * ArgumentsApplier.
 */
class FileListResult : BaseMediaCollectionFragment<LocalMediaFile, LocalMediaCollection, FileListBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FileListBinding =
        FileListBinding.inflate(inflater, container, false)

    override fun createListAdapter(): CollectionListAdapter = CollectionListAdapter()

    /** Back with an album open (and no preview over it) returns to the album list. */
    override fun onBindingCreated(binding: FileListBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        CommonUtils.addBackPressedCallback(this) {
            val album = collectionContainer
            val open = album != null && album.isVisible && !ensurePreviewFragment().isPreviewShowing()
            if (open) {
                album!!.setVisibleOrHidden(visible = false)
                setCollectionState(CollectionState.Hidden(null))
            }
            open
        }
    }

    override fun bindListAdapter(adapter: CollectionListAdapter) {
        runWhenBound { binding: FileListBinding ->
            binding.collectionList.layoutManager = LinearLayoutManager(binding.root.context)
            binding.collectionList.adapter = adapter
        }
    }

    override fun onAdapterCreated(adapter: CollectionListAdapter) {
        runWhenBound { binding: FileListBinding -> binding.collectionList.adapter = null }
    }

    /** The file list of one collection: the tab's list request and the query go to it as arguments. */
    override fun createMediaListFragment(query: CollectionQuery, request: PagingHandle): LocalMediaFragment =
        LocalMediaFragment().also { fragment ->
            fragment.updateArguments(ArgumentsApplier(CollectionTabData().apply {
                listConfig = PickerArgumentReader(this@FileListResult, 5).invoke() as MediaListConfig?
            }))
            // A list opened after this tab resumed gets the permission status once it shows.
            fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) onPermissionStatusChanged(createPermissionStatus())
            })
        }

    /** The tab's list request, narrowed to the picked collection (album). */
    override fun createLocalRequest(query: CollectionQuery): LocalMediaFileRequest.CombinedRequest =
        MediaListRequestReader(this).invoke().buildUpon().apply {
            (query as? MediaQuery.Collection<*>)?.let { collections.add(it.collection as LocalMediaCollection) }
        }.build()

    /** The picked collection's files show over the collection list; the picker's title names it. */
    override fun onCollectionLoaded(collection: MediaCollection, index: Int) {
        collectionContainer?.setVisibleOrHidden(visible = true)
        setCollectionState(CollectionState.Visible(collection))
    }

    private fun setCollectionState(state: CollectionState) {
        (getCollectionStateLiveData(collectionFragmentId) as MutableLiveData<CollectionState>).value = state
    }

    /** The open album's file list shows the partial-access notice. */
    override fun onPermissionStatusChanged(status: PermissionStatus) {
        (childFragmentManager.findFragmentByTag(mediaListFragmentTag) as? MediaFileListFragment<*>)
            ?.takeIf { it.hasBinding() }?.onPermissionStatusChanged(status)
    }

    /** Collects the device's media collections into this fragment, after the earlier collection job. */
    override fun createCollectionLoader(): CollectionLoader = object : CollectionLoader {
        override suspend fun load(fragment: BaseMediaCollectionFragment<*, *, *>) {
            fragment.CollectMediaCollection(fragment.collectionJob)
        }
    }

    /** The one source of this tab: the collection request its arguments hold. */
    override fun createMediaSource(): CollectionSource =
        CollectionSource(listOfNotNull(PickerArgumentReader(this, 1).invoke()))

    /** Photo and video read access, each granted, partly granted or denied as the system reports now. */
    override fun createPermissionStatus(): PermissionStatus.Local {
        val fragment = PermissionFragment()
        val names = fragment.requiredPermissions()
        val outcomes = listOf(Permission.Photos(names.toSet()), Permission.Videos(names.toSet())).map { permission ->
            requireContext().checkPermission(permission)
        }
        return PermissionStatus.Local(outcomes)
    }

    override fun createPermissionFragment(): PermissionFragment = PermissionFragment()

    override fun getCollectionContainer(binding: FileListBinding): FrameLayout? = binding.collectionContainer

    override fun getSearchContainer(binding: FileListBinding): FrameLayout? =
        if (PickerArgumentReader(this, 3).invoke() as Boolean) binding.searchContainer else null

    override fun createCollectionConfig(): MediaCollectionConfig =
        PickerArgumentReader(this, 0).invoke() as MediaCollectionConfig? ?: super.createCollectionConfig()
}
