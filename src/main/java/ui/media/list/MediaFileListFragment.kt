/*
 * Shows a paged list of media items in a RecyclerView and keeps it behind a permission gate.
 * onCreate restores the MediaListConfig and the last loaded permission, or falls back to
 * createDefaultConfig. onBindingCreated wires the adapter and the child fragments. onStart applies
 * any config that differs from the last one applied: it swaps the item decoration and layout
 * manager and restarts the paging collection held in loadJob. When no BaseMediaCollectionFragment
 * parent exists, onResume and onPermissionsRefreshed pass the current status to
 * updatePermissionState, which switches between the permission, empty and list views and reloads
 * when the status changes.
 */
package ui.media.list

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.map
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.galdafen.droid.common.permission.data.Permission
import com.galdafen.droid.common.permission.data.PermissionResult.PartialGranted
import com.galdafen.droid.picker.provider.media.MediaFile
import com.galdafen.droid.picker.ui.data.config.MediaListConfig
import com.galdafen.droid.picker.ui.data.config.layout.Layout
import com.galdafen.droid.picker.ui.data.config.layout.Layout.GridLayout
import com.galdafen.droid.picker.ui.data.config.layout.Layout.ListLayout
import com.galdafen.droid.picker.ui.data.config.layout.Layout.StaggeredGridLayout
import com.galdafen.droid.picker.ui.data.config.paging.PagingConfigCompat
import com.galdafen.droid.picker.ui.data.config.selection.Selection
import com.galdafen.droid.picker.ui.data.config.selection.Selection.MultiSelection
import com.galdafen.droid.picker.ui.data.config.selection.Selection.SingleSelection
import com.galdafen.droid.picker.ui.data.media.UiMediaFile
import com.galdafen.droid.picker.ui.data.media.UiMediaFile.Content
import com.galdafen.droid.picker.ui.fragment.file.utils.layout.MediaGridLayoutManager
import com.galdafen.droid.picker.ui.fragment.file.utils.layout.MediaListLayoutManager
import com.galdafen.droid.picker.ui.fragment.file.utils.layout.MediaStaggeredGridLayoutManager
import com.galdafen.droid.picker.ui.fragment.permission.utils.PermissionStatus
import com.galdafen.droid.picker.ui.fragment.permission.utils.PermissionStatus.Internet
import com.galdafen.droid.picker.ui.fragment.permission.utils.PermissionStatus.Local

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.factory.BindingMediaFragment
import app.media.base.MediaBaseFragment
import app.picker.collection.BaseMediaCollectionFragment
import callback.PermissionAware
import paging.PagedRequest
import app.paging.MediaPagingSource
import app.ui.recycler.NoAnimationItemAnimator
import decoration.ItemSpacingDecoration
import empty.EmptyMediaFragment
import errors.throwIllegalState
import util.isAllGranted
import view.setVisibilityDefault

/**
 * M is the media type emitted by the subclass's paging source; each M is wrapped in a Content
 * before it reaches the adapter. The fragment registers itself as the adapter's observer, so item
 * actions and selection results come back here.
 */
abstract class MediaFileListFragment<M : MediaFile> :
    BindingMediaFragment<DraftRecord>(), ItemActionListener<UiMediaFile>, PermissionAware {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Created in onBindingCreated and set to null in onUnbind, so it is non-null only while a view
     * binding exists; callers use ?. or throw through throwIllegalState.
     */
    var adapter: MediaListAdapter? = null
    /**
     * Set in onCreate and cleared in onDestroy; getConfig throws whenever this is null.
     */
    private var config: MediaListConfig? = null
    /**
     * The config last applied by onStart. Null means nothing has been applied yet, which makes the
     * next onStart rebuild everything and makes updatePermissionState skip its reload. It is reset
     * in onCreate and onUnbind so that each new view gets a full setup.
     */
    private var lastConfig: MediaListConfig? = null
    /**
     * Cleared and refilled from getInitialMediaFiles on every onCreate.
     */
    val mediaFiles = lazy { arrayListOf<Permission>() }
    /**
     * Kept so that onStart can remove the old spacing decoration before it adds one for a new
     * layout.
     */
    private var itemDecoration: ItemSpacingDecoration? = null
    /**
     * The coroutine collecting paging data into the adapter. Each new load cancels and joins the
     * previous job before it collects, so the old collection has ended before the new one submits
     * data.
     */
    private var loadJob: Job? = null
    /**
     * The enclosing BaseMediaCollectionFragment found in onCreate. When it is present, state is
     * saved to the Bundle and permission handling is skipped here. When it is absent, state goes
     * to savedStateHandle and this fragment shows its own permission UI.
     */
    private var parent: BaseMediaCollectionFragment<*, *, *>? = null
    /**
     * The status for which the list was last refreshed. updatePermissionState compares against it
     * so that an unchanged status does not reload the list. It is null until the first refresh or
     * a restore.
     */
    private var loadedPermission: PermissionStatus? = null
    private var scrollPending: Boolean = false

    /**
     * Computed once, on first access; onBindingCreated falls back to sessionId when it is null.
     */
    private val cacheKey: String? by lazy {
        mediaListCache.getCacheKey(this)
    }

    /**
     * The parent picker's pagingConfig, or null when there is no such parent, is passed as the
     * PagedRequest key to every PagingSource that the Pager asks the factory for, including the
     * ones created after a refresh. Each emitted M becomes a Content whose two string arguments
     * are both media.id.toString().
     */
    private suspend fun buildPagingFlow(): Flow<PagingData<UiMediaFile>> {
        // Placeholders are turned off for staggered grids.
        val pagingConfig = if (getConfig().layout is StaggeredGridLayout) {
            // Only the builder returned by buildUpon is changed; both branches are finished by the
            // trailing build().
            getConfig().pagingConfigCompat.buildUpon().apply {
                isEnablePlaceholders = false
            }
        } else {
            getConfig().pagingConfigCompat.buildUpon()
        }.build()

        val pickerFragment = findParentFragment<BaseMediaCollectionFragment<*, *, *>>()
        val selectionHandler = pickerFragment?.pagingConfig
        val pagingFlow: Flow<PagingData<M>> = Pager(
            pagingConfig.toPagingConfig(),
            pagingSourceFactory = { createPagingSource(selectionHandler) }
        ).flow as Flow<PagingData<M>>
        return pagingFlow.map { pagingData ->
            pagingData.map<M, UiMediaFile> { media -> Content(media.id.toString(), media.id.toString(), null, media) }
        }
    }

    /**
     * The FragmentManager may have restored a fragment in the permission container, and that
     * fragment is reused. A new one is created and added only when the container is empty, tagged
     * with sessionId.
     */
    private fun ensurePermissionFragment(): MediaBaseFragment<*> {
        val container = requireContainerBinding().permissionContainer
        val child = childFragmentManager.findFragmentById(container.id) as? MediaBaseFragment<*>
        if (child != null) return child

        return createPermissionFragment().also { permissionFragment ->
            childFragmentManager.commit {
                add(
                    container.id,
                    permissionFragment,
                    "permission_fragment_$sessionId"
                )
            }
        }
    }

    /**
     * Throws before onCreate has run and after onDestroy.
     */
    fun getConfig(): MediaListConfig {
        return config ?: throwIllegalState("Media list config not found!", "bcl_file_picker")
    }

    private fun isParentAttached(): Boolean = parent != null

    /**
     * Internet counts as granted only when connectivity is currently reported as true; a null
     * value counts as not connected. Local counts as granted when its result list is empty or when
     * every entry in it is granted.
     */
    private fun isPermissionGranted(status: PermissionStatus): Boolean {
        return when (status) {
            is Internet -> {
                val isConnected = connectivityObserver.isConnected.value ?: false
                isConnected
            }

            is Local -> {
                val hasAllPermission =
                    status.result.isEmpty() || status.result.isAllGranted()
                hasAllPermission
            }
        }
    }

    /**
     * Without a parent, the config and loadedPermission are written to savedStateHandle here,
     * because onSaveInstanceState writes them only when a parent exists; onCreate reads them back
     * from the matching place. The RecyclerView is detached from the adapter and layout manager,
     * and lastConfig is cleared, so the next onStart on a new binding rebuilds the decoration, the
     * layout manager and the load.
     */
    override fun onUnbind(viewBinding: DraftRecord) {
        super.onUnbind(viewBinding)
        val rvMediaList = viewBinding.recyclerView
        mediaListCache.clearMediaFileCache()
        if (!isParentAttached()) {
            savedStateHandle.set(getConfig(), "media_list_fragment_saved_key_media_list_config")
            savedStateHandle.set(loadedPermission, "media_list_fragment_saved_key_loaded_permission")
        }
        // Stops the collector before the adapter it submits into is dropped below.
        loadJob?.cancel()
        loadJob = null
        itemDecoration = null
        lastConfig = null
        scrollPending = false
        rvMediaList.adapter = null
        rvMediaList.layoutManager = null
        // The callback and the observer are removed, so the discarded adapter holds no reference
        // back to this fragment.
        adapter?.afterBindingActions = null
        adapter?.removeObserver(this)
        adapter = null
    }

    /**
     * Called at the end of every updatePermissionState, whatever the outcome; the default does
     * nothing.
     */
    open fun onPermissionStatusChanged(status: PermissionStatus) {
    }

    abstract fun createPermissionFragment(): MediaBaseFragment<*>

    abstract fun createAdapter(): MediaListAdapter

    /**
     * The key is the parent picker's pagingConfig, or null when there is no parent.
     */
    abstract fun createPagingSource(key: PagedRequest?): MediaPagingSource<*, M>

    /**
     * Used when no saved config can be restored. It sets a grid layout and single selection, both
     * with empty builders, and derives its numbers from 50: 50 * 3 = 150 and 50 * 3 * 3 = 450.
     */
    open fun createDefaultConfig(): MediaListConfig {
        val gridLayout = Layout.grid { }
        return MediaListConfig(
            gridLayout,
            Selection.singleSelection { },
            PagingConfigCompat(50, 50 * 3, true, 50 * 3 * 3, Int.MAX_VALUE, Int.MIN_VALUE),
            false
        )
    }

    abstract fun getInitialMediaFiles(): Collection<Permission>

    /**
     * Read by onResume and onPermissionsRefreshed, which both run only when no parent is attached.
     */
    abstract fun getPermissionStatus(): Local

    /**
     * Without a parent, and when the cache already holds a flow for cacheKey (or sessionId if
     * cacheKey is null), loading starts at once. Its collector reads adapter through ?. on each
     * emission, so it only submits data once the adapter assigned below exists.
     */
    override fun onBindingCreated(viewBinding: DraftRecord, savedInstanceState: Bundle?) {
        super.onBindingCreated(viewBinding, savedInstanceState)
        if (!isParentAttached() && mediaListCache.hasMediaFileFlow(
                cacheKey ?: sessionId.toString()
            )
        ) {
            loadMediaItems()
        }
        scrollPending = false

        val rvMediaList = viewBinding.recyclerView
        rvMediaList.setBackgroundColor(mediaTheme.surfaceColor)
        rvMediaList.applyTheme(mediaTheme)

        requireContainerBinding().poweredByCardView.setVisibleOrHidden(show = false)

        // A change in selection visibility changes how items are decorated, so the decorations are
        // invalidated and recomputed.
        getSelectionVisibilityLiveData().observe(viewLifecycleOwner) {
            viewBinding.recyclerView.invalidateItemDecorations()
        }
        adapter = createAdapter().apply {
            theme = mediaTheme
            // The list is made visible once a refresh has finished and produced at least one item;
            // an empty result leaves its visibility unchanged here.
            addLoadStateListener { loadStates ->
                if (loadStates.refresh is LoadState.NotLoading && itemCount > 0) {
                    viewBinding.recyclerView.setVisibilityDefault()
                }
            }
            // Hides the loading indicator after an item has been bound; see itemBindingCallback.
            afterBindingActions = itemBindingCallback
            observeAdapter(this@MediaFileListFragment)
            // The adapter gets the current config straight away; onStart applies it again when it
            // differs from lastConfig.
            setConfig(getConfig())
        }
        // Items change without animation, and setHasFixedSize tells the RecyclerView that content
        // changes never alter its own size.
        rvMediaList.itemAnimator = NoAnimationItemAnimator()
        rvMediaList.setHasFixedSize(true)
        rvMediaList.adapter = adapter

        val emptyMediaContainer = requireContainerBinding().emptyMediaContainer
        val exist =
            childFragmentManager.findFragmentById(emptyMediaContainer.id) as? BaseEmptyMediaFragment
        // The empty-state fragment is added only when the container is empty, so a restored one is
        // not duplicated.
        if (exist == null) {
            val emptyMediaFragment = EmptyMediaFragment()
            childFragmentManager.commit {
                add(
                    emptyMediaContainer.id,
                    emptyMediaFragment,
                    "empty_media_fragment_$sessionId"
                )
            }
        }
        if (!isParentAttached()) ensurePermissionFragment()
    }

    /**
     * Final, so every subclass shares the same DraftRecord layout.
     */
    final override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DraftRecord {
        return DraftRecord.inflate(inflater, container, false)
    }

    /**
     * Whether a parent is found decides where restored state comes from: the saved Bundle when
     * there is a parent, savedStateHandle when there is not. A missing config falls back to
     * createDefaultConfig. A missing loadedPermission stays null, so the first granted status
     * always triggers a reload.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lastConfig = null
        parent = findParentFragment<BaseMediaCollectionFragment<*, *, *>>()
        config = (if (parent != null) savedInstanceState?.getCompat<MediaListConfig>(
            "media_list_fragment_saved_key_media_list_config"
        ) else savedStateHandle.get(
            "media_list_fragment_saved_key_media_list_config"
        ) as MediaListConfig?) ?: createDefaultConfig()
        mediaFiles.value.clear()
        mediaFiles.value.addAll(getInitialMediaFiles())
        loadedPermission = if (parent != null) savedInstanceState?.getCompat<PermissionStatus>(
            "media_list_fragment_saved_key_loaded_permission"
        ) else savedStateHandle.get("media_list_fragment_saved_key_loaded_permission") as PermissionStatus?
        mediaListCache.clearMediaFileCache()
    }

    /**
     * After this, getConfig throws until the next onCreate.
     */
    final override fun onDestroy() {
        super.onDestroy()
        config = null
        parent = null
        loadedPermission = null
    }

    /**
     * Runs only without a parent. With paging = false the list reloads only when the status
     * differs from loadedPermission, for example after a permission was granted outside the app.
     */
    final override fun onResume() {
        super.onResume()
        if (!isParentAttached()) {
            updatePermissionState(getPermissionStatus(), paging = false)
            if (scrollPending) {
                scrollToTop()
                scrollPending = false
            }
        }
    }

    /**
     * Writes the Bundle only when a parent exists; without one, onUnbind has already stored the
     * same values in savedStateHandle.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (isParentAttached()) {
            outState.putParcelable("media_list_fragment_saved_key_media_list_config", getConfig())
            outState.putParcelable("media_list_fragment_saved_key_loaded_permission", loadedPermission)
        }
    }

    /**
     * Does nothing without a binding, or when the config equals lastConfig, so repeated starts
     * with the same config do no work. The decoration and the layout manager are rebuilt only when
     * the layout itself changed: a change of selection alone keeps both and still restarts the
     * load. The indicator shown here is hidden by itemBindingCallback.
     */
    final override fun onStart() {
        super.onStart()
        if (!hasBinding()) return
        val config = getConfig()
        if (lastConfig != config) {
            setLoading(true)
            adapter?.setConfig(config)
                ?: throwIllegalState("Media List Adapter is not prepared yet or destroyed.", "bcl_file_picker")
            if (config.layout != lastConfig?.layout) {
                itemDecoration?.let { requireBinding().recyclerView.removeItemDecoration(it) }
                val margin =
                    config.layout.getItemMarginCompat(context)
                // A margin of zero or less leaves the list with no spacing decoration after the
                // old one has been removed.
                if (margin > 0) {
                    val decoration = ItemSpacingDecoration(margin)
                    itemDecoration = decoration
                    requireBinding().recyclerView.addItemDecoration(decoration)
                }

                val rvMediaList = requireBinding().recyclerView
                val layoutManager = when (val layout = config.layout) {
                    is GridLayout -> {
                        MediaGridLayoutManager(
                            rvMediaList.context,
                            layout.spanCount
                        ).apply {
                            spanSizeLookup = MediaSpanSizeLookup(
                                rvMediaList,
                                layout.spanCount
                            )
                        }
                    }

                    is ListLayout -> MediaListLayoutManager(requireContext())
                    is StaggeredGridLayout -> {
                        MediaStaggeredGridLayoutManager(
                            layout.spanCount,
                            StaggeredGridLayoutManager.VERTICAL
                        ).apply {
                            // Lets the staggered manager move items between spans to close gaps
                            // that appear while scrolling.
                            this.gapStrategy =
                                StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
                        }
                    }
                }
                rvMediaList.layoutManager = layoutManager
            }
            // The previous job is captured before loadJob is replaced, so the new coroutine can
            // cancel it and wait for it. collectLatest also cancels a submitData still running for
            // older PagingData.
            val previousJob = loadJob
            loadJob = lifecycleScope.launch {
                previousJob?.cancelAndJoin()
                buildPagingFlow().collectLatest { data ->
                    adapter?.submitData(data)
                }
            }
            // Recorded only after everything is applied, so the next onStart compares against what
            // is actually shown.
            lastConfig = config
        }
    }

    /**
     * Reading the click rectangle from the Bundle may fail; any exception gives null. The
     * rectangle is used only by the long-click preview.
     */
    final override fun onItemAction(
        position: Int,
        clickLocation: Bundle?,
        item: UiMediaFile,
        action: String,
    ) {
        val clickRect = if (clickLocation != null) {
            try {
                clickLocation.getCompat<Rect>("extra_item_global_visible_rect")
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        when (action) {
            "media_key_click_item" -> {
                // With MultiSelection, a click toggles the item's selection key in the adapter's
                // tracker, but only when mediaPreview is on; otherwise the click does nothing
                // here. With SingleSelection, the click is dispatched only for Content items.
                when (getConfig().selection) {
                    is MultiSelection -> {
                        if (getConfig().mediaPreview) {
                            val mediaAdapter = adapter
                                ?: throwIllegalState(
                                    "Media List Adapter is not prepared yet or destroyed.",
                                    "bcl_file_picker"
                                )
                            val selectionTracker = mediaAdapter.selectionTracker
                            val selectionKey = item.selectionKey
                            if (selectionTracker.isSelected(selectionKey)) {
                                selectionTracker.deselect(selectionKey)
                            } else {
                                selectionTracker.select(selectionKey)
                            }
                        }
                    }

                    is SingleSelection -> {
                        if (item is Content<*>) {
                            dispatchMediaClick(
                                item.media,
                                position,
                                action,
                                clickLocation
                            )
                        }
                    }
                }
            }

            "media_key_long_click_item" -> {
                // A preview opens only when mediaPreview is on and the item is Content; the
                // rectangle may be null.
                if (getConfig().mediaPreview && item is Content<*>) {
                    showPreview(item.media, clickRect)
                }
            }
        }
    }

    /**
     * Halts any scroll or fling in progress.
     */
    fun stopScrolling() {
        requireBinding().recyclerView.stopScroll()
    }

    /**
     * Posted to the root view's message queue, so it runs after the current frame's work. It calls
     * adapter.refresh(), which reloads the data from a fresh PagingSource rather than scrolling.
     */
    fun scrollToTop() {
        if (!hasBinding()) return
        requireBinding().root.post {
            adapter?.refresh()
        }
    }

    /**
     * Returns after the superclass call when the position is negative or the selection failed. The
     * target is the position plus one row (spanCount items for both grid types, 1 for a list),
     * capped at the adapter's item count. Example: a grid with 3 spans, position 10 and 20 items
     * gives 13; position 18 gives 21, which is capped to 20.
     */
    final override fun notifySelectionResult(
        mediaFile: MediaFile,
        key: String,
        position: Int,
        result: Boolean,
    ) {
        super.notifySelectionResult(mediaFile, key, position, result)
        if (position < 0 || !result) return
        val rvMediaList = requireBinding().recyclerView
        val rvMediaListAdapter = rvMediaList.adapter ?: return
        val estimatedAdapterCount = rvMediaListAdapter.itemCount
        // Scroll far enough to reveal the row after the selected item.
        val scrollPosition = when (val layout = getConfig().layout) {
            is GridLayout -> {
                (position + layout.spanCount).takeIf { it <= estimatedAdapterCount }
                    ?: estimatedAdapterCount
            }

            is ListLayout -> {
                (position + 1).takeIf { it <= estimatedAdapterCount } ?: estimatedAdapterCount
            }

            is StaggeredGridLayout -> {
                (position + layout.spanCount).takeIf { it <= estimatedAdapterCount }
                    ?: estimatedAdapterCount
            }
        }

        rvMediaList.smoothScrollToPositionCompat(scrollPosition, millisPerInch = 200f)
    }

    /**
     * Skipped when a parent handles permissions. If any result is PartialGranted, paging = true
     * makes updatePermissionState reload even when the status equals loadedPermission.
     */
    final override fun onPermissionsRefreshed() {
        if (isParentAttached()) return
        val result = getPermissionStatus()
        val anyPartialGranted =
            result.result.asSequence()
                .any { clientPermissionResult -> clientPermissionResult is PartialGranted }
        val isHandlingPartialGranted = anyPartialGranted
        updatePermissionState(result, isHandlingPartialGranted)
    }

    /**
     * When the status is granted, the permission container is hidden, and a reload happens only if
     * a config has already been applied and either paging is true or the status changed. The
     * reload hides the list and empty views, refreshes the adapter and calls onSelectionChanged;
     * the load-state listener shows the list again once items arrive. When the status is not
     * granted, only the permission container stays visible.
     */
    private fun updatePermissionState(status: PermissionStatus, paging: Boolean) {
        val isPermissionGranted = isPermissionGranted(status)
        if (isPermissionGranted) {
            requireContainerBinding().permissionContainer.setVisibleOrHidden(show = false)
            // Before the first onStart, lastConfig is null and no reload is done; the first load
            // is started by onStart itself.
            if (lastConfig != null) {
                if (paging || loadedPermission != status) {
                    loadedPermission = status
                    // turn off visibility for views.
                    requireBinding().recyclerView.setVisibleOrHidden(show = false)
                    requireContainerBinding().emptyMediaContainer.setVisibleOrHidden(show = false)
                    scrollToTop()
                    onSelectionChanged()
                }
            }
        } else {
            requireBinding().recyclerView.setVisibleOrHidden(show = false)
            requireContainerBinding().emptyMediaContainer.setVisibleOrHidden(show = false)
            requireContainerBinding().permissionContainer.setVisibilityDefault()
        }
        onPermissionStatusChanged(status)
    }

    /** Loads the list from the (cached) paging flow; an earlier load is cancelled first. */
    private fun loadMediaItems() {
        // Shares loadJob with onStart, so whichever load starts later cancels the other and waits
        // for it.
        val previousJob = loadJob
        loadJob = lifecycleScope.launch {
            previousJob?.cancelAndJoin()
            buildPagingFlow().collectLatest { data ->
                adapter?.submitData(data)
            }
        }
    }

    /** Shows the loading indicator while the list is (re)built. */
    private fun setLoading(loading: Boolean) {
        // Called with true by onStart and with false by itemBindingCallback.
        requireContainerBinding().loadingProgressIndicator.setVisibleOrHidden(show = loading)
    }

    /**
     * Run after the adapter binds an item: the list has content, so loading ends and a postponed
     * enter transition may run.
     */
    private val itemBindingCallback: (RecyclerView.ViewHolder, UiMediaFile?) -> Unit = { _, _ ->
        if (hasBinding()) setLoading(false)
        runPostponedEnterTransition()
    }
}
