/*
 * Lists media collections for a picker screen and shows a media list in a child fragment for the
 * chosen collection or a search. Lifecycle hooks drive it: onCreate fills the source cache, and
 * onBindingCreated builds the adapter and adds the search, permission and empty children. onStart
 * starts a collection load whenever the config differs from the one last loaded, and onResume
 * re-checks permission and the search flag. The shown result, search flag, config, fragment id,
 * loaded permission and saved list states live in savedStateHandle so they survive recreation.
 * Subclasses supply the adapter, list fragment, requests, loader, sources, permission status and
 * containers through the abstract factory methods.
 */
package app.picker.collection

import com.galdafen.droid.gifmaker.R
import adapter.CollectionListAdapter
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.factory.BindingMediaFragment
import base.MediaUpdateListener
import callback.PermissionAware
import com.galdafen.droid.common.permission.data.PermissionResult
import com.galdafen.droid.picker.provider.media.MediaCollection
import com.galdafen.droid.picker.provider.media.MediaFile
import com.galdafen.droid.picker.provider.vendor.local.request.file.LocalMediaFileRequest
import com.galdafen.droid.picker.ui.data.config.MediaCollectionConfig
import com.galdafen.droid.picker.ui.data.config.layout.LayoutBase
import com.galdafen.droid.picker.ui.fragment.collection.data.CollectionState
import com.galdafen.droid.picker.ui.fragment.collection.data.MediaQuery
import com.galdafen.droid.picker.ui.fragment.collection.data.SavedMediaListState
import com.galdafen.droid.picker.ui.fragment.collection.data.SavedResult
import com.galdafen.droid.picker.ui.fragment.permission.utils.PermissionStatus
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.u1_2
import empty.EmptyMediaFragment
import empty.EmptyMediaMarker
import helper.FragmentHelper
import java.util.Date
import java.util.HashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import loader.CollectionLoader
import app.picker2.LocalMediaFragment
import ui.media.list.MediaFileListFragment
import network.requireNetworkMonitor
import paging.PagingHandle
import pagingconfig.PagingConfigBuilder
import permission.PermissionFragment
import app.media.base.MediaBaseFragment
import request.CollectionLoadEvent
import request.CollectionQuery
import request.CollectionSelection
import request.LoadRequest
import request.MediaCollectionState
import app.search.BaseSearchFragment
import source.CollectionSource
import util.isAllGranted
import util.updateArguments
import view.setVisibilityDefault
import view.setVisibleOrHidden

/**
 * C types the search query built in showResult, and VB is the binding that the container getters
 * read.
 */
abstract class BaseMediaCollectionFragment<M : MediaFile, C : MediaCollection, VB : ViewBinding> : BindingMediaFragment<VB>(),
    PermissionAware {
    // |   STATES   |///////////////////////////////////////////////////////////////////////////////////////////////////
    private var collectionConfig: MediaCollectionConfig? = null
    /**
     * Coroutine running the current collection load; onStart cancels and joins it before starting
     * the next one, and onUnbind cancels it.
     */
    private var loadJob: Job? = null
    var listAdapter: CollectionListAdapter? = null
    /**
     * loadCollection and onUnbind cancel and clear this job.
     */
    var collectionJob: Job? = null
    /**
     * Hosts the media list child fragment; it is null before onBindingCreated and after onUnbind,
     * and then showResult returns false and removeCollectionFragment finds nothing.
     */
    protected var collectionContainer: FrameLayout? = null
    /**
     * Hosts the search child fragment; when it is null, ensureSearchFragment adds nothing.
     */
    protected var searchContainer: FrameLayout? = null
    /**
     * When it is true at onResume, one refresh is scheduled and the flag is cleared; binding and
     * unbinding reset it to false.
     */
    var needsRefresh = false
    /**
     * True once ensureSearchFragment finds or adds a search fragment; false when
     * createSearchFragment gives none, and on create and destroy.
     */
    var searchShown = false
    /**
     * Paging request of the list most recently shown by showResult; cleared in onUnbind.
     */
    var pagingConfig: PagingHandle? = null
    /**
     * Sources from createMediaSource, refilled in onCreate and cleared in onDestroy; create()
     * hands a snapshot of them to the paging source.
     */
    private val cachedItems = lazy { ArrayList<Any>() }
    // |   HOOKS   |////////////////////////////////////////////////////////////////////////////////////////////////////
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchShown = false
        // Restores the search flag that onUnbind saved; a missing value counts as off.
        val isSearchActivated = savedStateHandle.get(KEY_SEARCH_ACTIVATED) as Boolean?
        setSearchActivated(isSearchActivated ?: false)
        // Cleared before filling so the list holds only the sources from this creation.
        cachedItems.value.clear()
        cachedItems.value.addAll(createMediaSource())
        requireMediaCache().clearMediaCollectionCache()
    }

    override fun onBindingCreated(binding: VB, savedInstanceState: Bundle?) {
        d_2.v(binding)
        // When a collection cache exists for this id, the enter transition waits;
        // updatePermissionState releases it once access is confirmed.
        if (requireMediaCache().hasCollectionCache(collectionFragmentId))
            postponeEnterTransition()
        needsRefresh = false
        val collectionLayout = getCollectionContainer(binding)
        collectionContainer = collectionLayout
        // Both containers start hidden.
        collectionLayout?.setVisibleOrHidden(visible = false)
        val searchLayout = getSearchContainer(binding)
        searchContainer = searchLayout
        searchLayout?.setVisibleOrHidden(visible = false)
        // All adapter links are set before bindListAdapter hands the adapter to the view.
        val mediaCollectionListAdapter = createListAdapter().apply {
            savedState = this@BaseMediaCollectionFragment.savedStateHandle
            config = this@BaseMediaCollectionFragment.requireCollectionConfig()
            // add media theme
            mediaTheme = this@BaseMediaCollectionFragment.mediaTheme
            // set fragment event listener
            setListener(MediaUpdateListener(this, this@BaseMediaCollectionFragment, binding))
            // set adapter requester
            adapterRequester = this@BaseMediaCollectionFragment
        }
        bindListAdapter(mediaCollectionListAdapter)
        listAdapter = mediaCollectionListAdapter
        // Search and permission children are added only when their containers lack one, so a
        // recreated fragment reuses the restored children instead of stacking new ones.
        ensureSearchFragment()
        ensurePermissionFragment()
        val container = layoutBinding.emptyMediaContainer
        val fragment = childFragmentManager.findFragmentById(container.id)
        // A restored empty-media child is kept as it is; otherwise a new one is committed under a
        // session-specific tag.
        if (fragment is EmptyMediaMarker)
            return
        childFragmentManager.commit {
            replace(container.id, EmptyMediaFragment(), "empty_media_fragment_${sessionId}")
        }
    }

    override fun onUnbind(binding: VB) {
        d_2.u(binding)
        // Persists the search flag so onCreate can restore it after recreation.
        savedStateHandle.put(isSearchActivated(), KEY_SEARCH_ACTIVATED)
        collectionJob?.cancel()
        collectionJob = null
        loadJob?.cancel()
        loadJob = null
        needsRefresh = false
        // The adapter is detached from this fragment's saved state and requester before it is
        // dropped, then passed to onAdapterCreated.
        listAdapter?.also { adapter ->
            adapter.savedState = null
            adapter.adapterRequester = null
            onAdapterCreated(adapter)
        }
        listAdapter = null
        // Clearing collectionConfig makes the next onStart with a binding see a changed config and
        // start a fresh load.
        collectionConfig = null
        collectionContainer = null
        searchContainer = null
        pagingConfig = null
    }

    final override fun onStart() {
        super.onStart()
        // Without permission, any shown list is removed before a load is considered.
        if (!isPermissionGranted())
            removeCollectionFragment()
        if (hasBinding) {
            val newConfig = requireCollectionConfig()
            // The config comparison gates loading. For example, after onUnbind sets
            // collectionConfig to null, any non-null config differs and a load starts; a restart
            // with an equal config loads nothing.
            if (collectionConfig != newConfig) {
                val oldJob = loadJob
                removeCollectionFragment()
                // The new job joins the old one first, so the previous load has finished before
                // the next one begins.
                loadJob = lifecycleScope.launch {
                    // wait until the previous load is cancelled before loading again
                    oldJob?.cancelAndJoin()
                    createCollectionLoader().load(this@BaseMediaCollectionFragment)
                }
                // Recording the status used for this load lets updatePermissionState in onResume
                // see an unchanged status and skip removing the list and refreshing again.
                val permissionStatus = createPermissionStatus()
                savedStateHandle.put(permissionStatus, KEY_LOADED_PERMISSION)
                collectionConfig = newConfig
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-syncs the adapter with the search flag, which may have changed while paused, and
        // redraws only the selected row.
        listAdapter?.let { adapter ->
            val shouldSearch = isSearchActivated()
            if (adapter.searchActivated != shouldSearch) {
                adapter.searchActivated = shouldSearch
                adapter.selectionState?.also { state -> adapter.notifyItemChanged(state.position) }
            }
        }
        // Permission is checked on every resume; a changed status clears the list and schedules a
        // refresh.
        updatePermissionState(status = createPermissionStatus())
        if (needsRefresh) {
            scheduleRefresh()
            needsRefresh = false
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Resetting the loaded permission to null makes the next access check treat any status as
        // new.
        requireMediaCache().clearMediaCollectionCache()
        searchShown = false
        cachedItems.value.clear()
        savedStateHandle.put(null, KEY_LOADED_PERMISSION)
    }

    final override fun onPermissionsRefreshed() {
        val status = createPermissionStatus()
        // A partial grant forces the list to be removed and refreshed even when the status equals
        // the stored one.
        val hasPartialPermission = status.result.asSequence()
            .any { it is PermissionResult.PartialGranted }
        updatePermissionState(status, hasPartialPermission)
    }

    // |   FUNCTIONS   |//////////////////////////////////////////////////////////////////////////////////////////////////
    val collectionFragmentId: String
        get() {
            // Resolution order is a stored id, then the config's non-blank id, then sessionId.
            // Only the sessionId fallback is stored, so later reads and recreation keep it; a
            // config id is read again from the config on each call.
            var fragmentId = savedStateHandle.get(KEY_COLLECTION_FRAGMENT_ID) as String?
            if (fragmentId == null) {
                fragmentId = requireCollectionConfig().id?.let { id -> FragmentHelper.nullIfBlank(id) as String? }
                if (fragmentId == null) {
                    fragmentId = sessionId.toString()
                    savedStateHandle.put(fragmentId, KEY_COLLECTION_FRAGMENT_ID)
                }
            }
            return fragmentId
        }

    /**
     * Tag under which showResult commits the list fragment and by which saveMediaListState looks
     * it up.
     */
    val mediaListFragmentTag: String
        get() = "media_list_fragment_$sessionId"

    fun requireCollectionConfig(): MediaCollectionConfig {
        // The config is created once and kept in saved state, so recreation reuses it instead of
        // calling createCollectionConfig again.
        var config = savedStateHandle.get(KEY_COLLECTION_CONFIG) as MediaCollectionConfig?
        if (config == null) {
            config = createCollectionConfig()
            savedStateHandle.put(config, KEY_COLLECTION_CONFIG)
        }
        return config
    }

    /**
     * Does nothing without a binding. After that check it turns search off; with resetSelection it
     * shows the adapter's current collection, or removes the list when there is none.
     */
    fun loadCollection(resetSelection: Boolean) {
        if (!hasBinding) return
        collectionJob?.cancel()
        collectionJob = null
        setSearchActivated(searchActivated = false)
        if (!resetSelection) return
        val collection = listAdapter?.currentCollection
        if (collection != null) {
            val fragment = collectionContainer?.let { frame ->
                childFragmentManager.findFragmentById(frame.id) as? MediaFileListFragment<*>
            }
            val result = savedStateHandle.get(KEY_LOADED_RESULT) as MediaCollectionState?
            val currentCollectionId =
                if (result is SavedResult.MediaCollectionResult) result.collectionId
                else null
            // Showing again is skipped only when a list fragment exists and the last recorded
            // result is this same collection; for example, selecting id 5 again while id 5 is
            // shown keeps the current list.
            if (fragment == null || collection.id != currentCollectionId)
                showResult(request = CollectionSelection(collection))
        } else {
            removeCollectionFragment()
        }
    }

    protected fun ensureSearchFragment(): BaseSearchFragment<*>? {
        // Without a search container, nothing is added and null is returned.
        val containerId = searchContainer ?: return null
        val fragment = childFragmentManager.findFragmentById(containerId.id)
        val searchFragment = fragment as? BaseSearchFragment<*>
        if (searchFragment != null) {
            searchShown = true
            return searchFragment
        }
        // A null from createSearchFragment means no search, and searchShown stays false.
        val newFragment = createSearchFragment() ?: run {
            searchShown = false
            return null
        }
        searchShown = true
        childFragmentManager.commit {
            replace(containerId.id, newFragment, "search_fragment_$sessionId")
        }
        return newFragment
    }

    /**
     * Finds or adds the permission child; its container comes from layoutBinding, so unlike search
     * it is not optional.
     */
    protected fun ensurePermissionFragment(): MediaBaseFragment<*> {
        val container = layoutBinding.permissionContainer
        val fragment = childFragmentManager.findFragmentById(container.id)
        val permissionFragment = fragment as? MediaBaseFragment<*>
        if (permissionFragment != null) return permissionFragment
        val newFragment = createPermissionFragment()
        childFragmentManager.commit {
            replace(container.id, newFragment, "permission_fragment_$sessionId")
        }
        return newFragment
    }

    fun removeCollectionFragment() {
        // The list's state is saved before the list is removed, so showing the same collection
        // later can restore it.
        saveMediaListState()
        val container = collectionContainer
        // Looks the child up by container id, not by tag; a child there that is not a
        // MediaFileListFragment is left in place.
        val fragment = if (container != null) childFragmentManager.findFragmentById(container.id) as? MediaFileListFragment<*>
        else null
        fragment?.also { f -> childFragmentManager.commit { remove(f) } }
    }

    protected fun scheduleRefresh() {
        if (!hasBinding) return
        // Posting defers the refresh to a later main-thread message instead of running it inside
        // the current callback.
        requireBinding().root.post { listAdapter?.refresh() }
    }

    fun saveMediaListState(): Fragment? {
        // Finds the list by tag and returns null when none is shown.
        val currentFragment = childFragmentManager.findFragmentByTag(mediaListFragmentTag) ?: return null
        // Only lists committed with a restore key, which are collection lists, are saved; search
        // lists carry none and are skipped.
        val restoreKey = currentFragment.arguments?.getString(KEY_MEDIA_LIST_FRAGMENT_SAVED_STATE)
        if (restoreKey != null) {
            val savedFragmentState = childFragmentManager.saveFragmentInstanceState(currentFragment)
            savedFragmentState?.also { fragmentState ->
                val current = savedStateHandle.get(KEY_MEDIA_LIST_STATE) as SavedMediaListState?
                    ?: SavedMediaListState(HashMap<String, SavedMediaListState.Item>())
                // Adds or replaces this key's state with the current time, then trims the map to
                // MAX_SAVED_LIST_STATES by removing the oldest. With 11 entries, 11 - 10 = 1
                // oldest entry is removed; sortedBy builds a new list, so removing from the map
                // does not change the list being looped over.
                val updatedMap = current.stateMap.toMutableMap().apply {
                    put(
                        restoreKey, SavedMediaListState.Item(restoreKey, Date(), fragmentState)
                    )
                    // keep only the most recent states, dropping the oldest ones
                    if (size > MAX_SAVED_LIST_STATES) {
                        values.sortedBy { it.date }.take(size - MAX_SAVED_LIST_STATES)
                            .forEach { stateToRemove -> remove(stateToRemove.key) }
                    }
                }
                val stateObject = SavedMediaListState(updatedMap)
                savedStateHandle.put(stateObject, KEY_MEDIA_LIST_STATE)
            }
        }
        // Returns the found fragment even when its state was not saved.
        return currentFragment
    }

    private fun updatePermissionState(status: PermissionStatus, forceRemove: Boolean = false) {
        when {
            hasAccess(status) -> {
                val config = collectionConfig
                val permissionFragmentContainer = layoutBinding.permissionContainer
                permissionFragmentContainer.setVisibleOrHidden(visible = false)
                // collectionConfig is set only once onStart has begun a load; before that, the
                // load itself will populate the list.
                if (config != null) {
                    val statusIsDifferent =
                        savedStateHandle.get(KEY_LOADED_PERMISSION) as PermissionStatus? != status
                    // The list is cleared and refreshed only on a forced removal or on a status
                    // that differs from the stored one, such as a status that changed since
                    // onStart recorded it.
                    if (forceRemove || statusIsDifferent) {
                        savedStateHandle.put(status, KEY_LOADED_PERMISSION)
                        val emptyMediaContainer = layoutBinding.emptyMediaContainer
                        emptyMediaContainer.setVisibleOrHidden(visible = false)
                        removeCollectionFragment()
                        scheduleRefresh()
                    }
                    // Entering with a collection cache postpones the enter transition in
                    // onBindingCreated; it is released here once access is confirmed, also when
                    // onStart has already recorded this status for its own load.
                    startPostponedEnterTransition()
                }
            }
            else -> {
                // Without access, the list is removed and only the permission container stays
                // visible.
                removeCollectionFragment()
                val emptyMediaContainer = layoutBinding.emptyMediaContainer
                emptyMediaContainer.setVisibleOrHidden(visible = false)
                val permissionContainer = layoutBinding.permissionContainer
                permissionContainer.setVisibilityDefault()
                searchContainer?.setVisibleOrHidden(visible = false)
                collectionContainer?.setVisibleOrHidden(visible = false)
            }
        }
        // Subclasses are told of every status check, with access or without.
        onPermissionStatusChanged(status = status)
    }

    /**
     * Without a binding or permission, nothing is shown and onCollectionLoaded is not called.
     */
    fun showCollection(collection: MediaCollection, index: Int, searchAble: Boolean) {
        if (!hasBinding) return
        if (!isPermissionGranted()) return
        val isRestored = savedStateHandle.get(KEY_LOADED_RESULT) as MediaCollectionState?
        when {
            // A restored search is replayed only when the collection is searchable, search is on
            // and the last result was a search; its saved query and extras rebuild the request.
            searchAble && isSearchActivated() && isRestored is SavedResult.MediaSearchResult -> {
                setSearchActivated(searchActivated = true)
                showResult(
                    request = CollectionLoadEvent(isRestored.searchQuery, isRestored.extras)
                )
            }
            else -> {
                // Turns search off without resetting the selection, then shows the collection
                // unless it is the one last shown; a searchable collection is shown again in every
                // case.
                loadCollection(resetSelection = false)
                val currentCollectionId =
                    if (isRestored is SavedResult.MediaCollectionResult) isRestored.collectionId
                    else null
                if (searchAble || collection.id != currentCollectionId)
                    showResult(request = CollectionSelection(collection))
            }
        }
        // Runs after either branch once the binding and permission checks have passed.
        onCollectionLoaded(collection, index)
    }

    /**
     * Internet access follows the network monitor's current connected value, with null counting as
     * no access. Local access needs every permission result granted, and an empty result list
     * counts as access.
     */
    fun hasAccess(status: PermissionStatus): Boolean =
        when (status) {
            is PermissionStatus.Internet -> requireContext().requireNetworkMonitor
                .isConnected
                .value ?: false
            is PermissionStatus.Local -> status.result.isEmpty() || status.result.isAllGranted()
        }

    fun showResult(request: LoadRequest): Boolean {
        // Returns false without changing saved state when state is already saved, permission is
        // missing, there is no container or the selection has no collection; returns true once a
        // list is committed and recorded.
        if (isStateSaved || !isPermissionGranted()) return false
        when (request) {
            is CollectionSelection -> {
                val container = collectionContainer ?: return false
                val collection = request.collection ?: return false
                // The outgoing list's state is saved before its replacement is committed.
                saveMediaListState()
                // The restore key is per collection, so id 42 gives collection:42, and each
                // collection reopens with its own saved list state.
                val restoreKey = "collection:${collection.id}"
                val query = MediaQuery.Collection(collection = collection)
                val listRequest = createLocalRequest(query = query)
                pagingConfig = listRequest
                val listFragment = createMediaListFragment(query, listRequest)
                val savedStateMap = (savedStateHandle.get(KEY_MEDIA_LIST_STATE) as SavedMediaListState?)?.stateMap
                // Saved state is applied before the fragment is added, because
                // Fragment.setInitialSavedState only works on a fragment that is not yet added.
                savedStateMap?.get(restoreKey)?.fragmentState?.let { fragmentState ->
                    listFragment.setInitialSavedState(fragmentState)
                }
                listFragment.updateArguments {
                    // saveMediaListState reads this argument to decide whether to save this list
                    // and under which key.
                    putString(KEY_MEDIA_LIST_FRAGMENT_SAVED_STATE, restoreKey)
                    putParcelable("extra_media_collection", collection)
                }
                childFragmentManager.commit {
                    setCustomAnimations(
                        R.anim.media_list_enter, 0, 0, 0
                    )
                    replace(container.id, listFragment, mediaListFragmentTag)
                }
            }

            is CollectionLoadEvent -> {
                val container = collectionContainer ?: return false
                // Search lists get no restore key, so their state is never saved or restored.
                val query = MediaQuery.SearchQuery<C>(request.query, request.queryInput)
                val requestIs = createLocalRequest(query = query)
                pagingConfig = requestIs
                val listFragment = createMediaListFragment(query, requestIs)
                listFragment.updateArguments {
                    putString("extra_media_search_query", request.query)
                }
                saveMediaListState()
                childFragmentManager.commit {
                    setCustomAnimations(
                        R.anim.media_list_enter, 0, 0, 0
                    )
                    replace(container.id, listFragment, mediaListFragmentTag)
                }
            }
        }
        // Records what is shown so that showCollection and loadCollection can tell whether the
        // same result is already on screen; the !! holds because a null collection has already
        // returned false.
        val pendingAction = when (request) {
            is CollectionSelection -> SavedResult.MediaCollectionResult(request.collection!!.id)
            is CollectionLoadEvent -> SavedResult.MediaSearchResult(request.query, request.queryInput)
        }
        savedStateHandle.put(pendingAction, KEY_LOADED_RESULT)
        return true
    }

    fun setSearchActivated(searchActivated: Boolean) {
        // The adapter redraws only the selected row, and only when the flag actually changes.
        listAdapter?.let { adapter ->
            if (adapter.searchActivated != searchActivated) {
                adapter.searchActivated = searchActivated
                adapter.selectionState?.also { state -> adapter.notifyItemChanged(state.position) }
            }
        }
        // The flag for this fragment id is kept in the collection items live data, which receives
        // the new value here and which isSearchActivated reads back.
        val liveData = getCollectionItemsLiveData(collectionFragmentId)
        u1_2.U(liveData as MutableLiveData<Boolean>, searchActivated)
    }

    /**
     * Defaults to false when the live data holds no value.
     */
    fun isSearchActivated(): Boolean =
        getCollectionItemsLiveData(collectionFragmentId).value as Boolean? ?: false

    // |   CONSTRUCTORS   |///////////////////////////////////////////////////////////////////////////////////////////////
    protected abstract fun createListAdapter(): CollectionListAdapter
    protected abstract fun bindListAdapter(adapter: CollectionListAdapter)
    /**
     * Called for each list that showResult shows; the returned fragment then gets its restore
     * arguments and any saved state.
     */
    protected abstract fun createMediaListFragment(query: CollectionQuery, request: PagingHandle): LocalMediaFragment
    /**
     * The returned request is also kept as pagingConfig.
     */
    protected abstract fun createLocalRequest(query: CollectionQuery): LocalMediaFileRequest.CombinedRequest
    /**
     * Its load runs inside loadJob, started from onStart.
     */
    protected abstract fun createCollectionLoader(): CollectionLoader
    /**
     * Called once per onCreate; its items feed create().
     */
    protected abstract fun createMediaSource(): CollectionSource
    /**
     * Every permission check in this class uses this status.
     */
    protected abstract fun createPermissionStatus(): PermissionStatus.Local
    /**
     * Called only when the permission container has no child yet.
     */
    protected abstract fun createPermissionFragment(): PermissionFragment
    /**
     * A null container disables showing lists.
     */
    protected abstract fun getCollectionContainer(binding: VB): FrameLayout?
    protected abstract fun getSearchContainer(binding: VB): FrameLayout?
    // |   LISTENERS   |///////////////////////////////////////////////////////////////////////////////////////////////
    open fun onCollectionLoaded(collection: MediaCollection, index: Int) {}
    open fun onPermissionStatusChanged(status: PermissionStatus) {}
    open fun onAdapterCreated(adapter: CollectionListAdapter) {}
    /**
     * The default config has no id, so collectionFragmentId falls back to sessionId.
     */
    open fun createCollectionConfig(): MediaCollectionConfig {
        val layout = LayoutBase.listLayout()
        val pagingConfig = PagingConfigBuilder().build()
        return MediaCollectionConfig(null, layout, pagingConfig)
    }

    /**
     * The default null leaves the fragment without search.
     */
    open fun createSearchFragment(): BaseSearchFragment<*>? = null

    /** A paging source of this fragment's collections, from the sources it cached on creation. */
    fun create(): androidx.paging.PagingSource<String, MediaCollection> = CollectionPagingSource(
        requireContext().applicationContext,
        collectors.CollectorsFactory(requireContext()).create().collectionsCollector.provider as loader.Loader,
        cachedItems.value.toList()
    )

    /** Whether search is on for the collection fragment [collectionFragmentId] (a Boolean). */
    fun getSearchActivatedState(collectionFragmentId: String): LiveData<Any> =
        getCollectionItemsLiveData(collectionFragmentId)

    /** The state of the collection list that the search of [collectionFragmentId] belongs to. */
    fun getSearchResultState(collectionFragmentId: String): LiveData<CollectionState> =
        getCollectionStateLiveData(collectionFragmentId)

    companion object {
        const val DEFAULT_INDEX = 0

        // Keys for values kept in savedStateHandle across recreation.
        private const val KEY_COLLECTION_FRAGMENT_ID = "media_collection_fragment_saved_key_collection_fragment_id"
        private const val KEY_COLLECTION_CONFIG = "media_collection_fragment_saved_key_collection_config"
        private const val KEY_SEARCH_ACTIVATED = "media_collection_fragment_saved_key_search_activated"
        private const val KEY_LOADED_RESULT = "media_collection_fragment_saved_key_loaded_result"
        private const val KEY_LOADED_PERMISSION = "media_collection_fragment_saved_key_loaded_permission"
        private const val KEY_MEDIA_LIST_STATE = "media_collection_fragment_saved_key_media_list_state"
        // Argument key on the list fragment, not a saved-state key.
        private const val KEY_MEDIA_LIST_FRAGMENT_SAVED_STATE = "extra_media_list_fragment_saved_state_key"
        // Upper bound on the list states that saveMediaListState keeps.
        private const val MAX_SAVED_LIST_STATES = 10

        // Checks only the local status from createPermissionStatus, never the network branch of
        // hasAccess.
        fun BaseMediaCollectionFragment<*, *, *>.isPermissionGranted(): Boolean =
            hasAccess(createPermissionStatus())
    }

    /** The collection list popup while one is shown from this fragment; the picker core dismisses it. */
    private var collectionPopup: collectionpopup.CollectionPopup? = null

    /**
     * Returns the popup only while it is showing, and null otherwise.
     */
    fun getCollectionPopup(): collectionpopup.CollectionPopup? = collectionPopup?.takeIf { it.isShowing() }
}
