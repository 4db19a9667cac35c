/*
 * Shows the user's media selection in a list adapter and copies remote URIs into a session cache
 * directory before marking them ready. It walks up the parent fragments to the nearest
 * MediaFragmentCore and takes the selection config, theme, selection manager and saved-state store
 * from it. onBindingCreated builds and wires the adapter, starts loading the selection and
 * observes the downloader; onDestroyBinding tears these down again. handleUri sorts each URI:
 * local ones are marked at once, remote ones are downloaded one job after another, and the results
 * are kept in SelectionSavedState. pendingUris tracks remote URIs in flight and drives
 * loadingLiveData.
 */
package com.galdafen.droid.picker.ui.fragment.selection

import adapter.EditHost
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import com.galdafen.droid.common.network.data.Status
import com.galdafen.droid.picker.R
import com.galdafen.droid.picker.provider.media.MediaFile
import com.galdafen.droid.picker.ui.data.theme.MediaTheme
import com.galdafen.droid.picker.ui.fragment.MediaFragmentCore
import com.galdafen.droid.picker.ui.fragment.utils.download.DownloadedUri
import com.google.android.gms.internal.measurement.u1_2
import download.UriDownloader
import errors.throwIllegalState
import app.factory.MediaUpdateLambda
import app.fragment.BindingFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listener.ItemActionListener
import picker.selection.LoadSelectionCoroutine
import picker.selection.SelectionUpdateAction
import app.picker.media.MediaSelectionManager
import app.crash.CrashReporter
import state.DownloadFailedState
import state.DownloadedState
import state.DownloadingState
import state.LocalState
import app.toast.ToastHelper
import touch.SelectionTouchCallback
import util.randomUuid

abstract class MediaSelectionFragment<VB : k2.a_2> : BindingFragment<VB>(),
    ItemActionListener<MediaFile> {
    companion object {
        private const val KEY_FRAGMENT_STATE = "media_selection_fragment_saved_key_fragment_state"
        const val DEFAULT_INDEX = 0

        /**
         * Passes u1_2.U the loading live data and whether any URI is still pending; when the live
         * data is not a MutableLiveData it returns without doing anything.
         */
        fun updateLoadingState(fragment: MediaSelectionFragment<*>) {
            val liveData = fragment.loadingLiveData.value as? MutableLiveData<Boolean> ?: return
            u1_2.U(liveData, fragment.pendingUris.isNotEmpty())
        }

        fun handleUri(fragment: MediaSelectionFragment<*>, uri: Uri) {
            // The scheme test is a prefix match, so both http and https count as remote, while a
            // null or any other scheme is marked local without touching saved state.
            if (uri.scheme?.startsWith("http") != true) {
                fragment.listAdapter?.updateItemState(uri, LocalState())
                return
            }

            // These are copies taken now; the job reads the saved state again after its download,
            // because earlier jobs may have saved new entries in the meantime.
            var downloads = fragment.savedState.downloadedUriMap.toMutableMap()
            val failedDownloads = fragment.savedState.failedUriSet.toMutableSet()

            val previous = downloads[uri]
            // Only a URI with no successful cached download starts a job; a URI that failed before
            // has no map entry, so it is fetched again.
            if (previous == null) {
                // The new job captures the previous one and joins it before downloading, so
                // downloads run one at a time in the order handleUri was called.
                val previousHandler = fragment.downloadJob
                fragment.downloadJob = fragment.lifecycleScope.launch handler@{
                    with(fragment) {
                        val tempDir = fragment.mediaFragmentCore?.sessionCacheDir ?: return@handler
                        // At least 104857600 bytes (100 MiB) must be usable in the cache
                        // directory; otherwise a toast is shown and the job ends before the item
                        // is marked or added to pendingUris.
                        if (tempDir.usableSpace < 104857600L) {
                            ToastHelper.showToast(context, R.string.media_err_no_file_space)
                            return@handler
                        }

                        val liveData = loadingLiveData.value as MutableLiveData<Boolean>
                        u1_2.U(liveData, true)
                        val startTime = System.currentTimeMillis()

                        // A random name gives each download its own file inside the session cache
                        // directory.
                        val filename = randomUuid()

                        val internalFile = tempDir.resolve(filename.toString())
                        val internalUri = Uri.fromFile(internalFile)

                        // Add the uri to pending uris
                        pendingUris.add(uri)
                        updateLoadingState(fragment)
                        listAdapter?.updateItemState(uri, DownloadingState(uri, internalUri, internalFile))
                        // The item already shows the downloading state while it waits here for the
                        // earlier job to finish.
                        previousHandler?.join()

                        // Download the url
                        val result = UriDownloader.getInstance(context!!).download(uri, internalUri)

                        // Cache the result
                        downloads = savedState.downloadedUriMap.toMutableMap()
                        // The collections are rebuilt from the current saved state, so entries
                        // saved by earlier jobs are kept rather than replaced by the copies taken
                        // before launch.
                        failedDownloads.clear()
                        failedDownloads.addAll(savedState.failedUriSet)
                        // Any other Status leaves both collections as they were read.
                        when (result) {
                            is Status.Failed -> failedDownloads.add(uri)
                            is Status.Success -> downloads[uri] =
                                DownloadedUri(uri, internalUri, internalFile)
                        }

                        // Save the state
                        savedState = SelectionSavedState(downloads, failedDownloads)

                        // Keep the downloading state for at least 1.5 seconds
                        val finishTime = System.currentTimeMillis()
                        // Elapsed time is clamped to 0..1500 ms; for example, a 400 ms download
                        // waits another 1100 ms, while a 2000 ms download clamps to 1500 and waits
                        // 0. The lower bound keeps a clock that runs backwards from giving a
                        // negative value.
                        val elapsedTime: Long = (finishTime - startTime)
                            .coerceIn(0L, 1500L)
                        if (1500 - elapsedTime > 0) {
                            delay(1500 - elapsedTime)
                        }

                        // The URI stays pending until after the delay, so the loading flag stays
                        // true for at least the minimum display time.
                        fragment.pendingUris.remove(uri)
                        fragment.listAdapter?.updateItemState(
                            uri, when (result) {
                                is Status.Failed -> DownloadFailedState(
                                    uri,
                                    result.cause
                                )

                                is Status.Success -> DownloadedState(
                                    uri,
                                    internalUri, internalFile
                                )

                                else -> throw NoWhenBranchMatchedException()
                            }
                        )

                        // The flag turns false only when no other URI is still pending.
                        updateLoadingState(fragment)
                    }
                }
            } else {
                // Already downloaded, reuse the cached file
                fragment.listAdapter?.updateItemState(
                    uri, DownloadedState(
                        uri,
                        previous.outputUri, previous.outputFile
                    )
                )
            }
        }
    }

    /**
     * An ordered set of remote URIs whose job has started downloading and not yet finished; it is
     * cleared in both onBindingCreated and onDestroyBinding.
     */
    private val pendingUrisHolder = lazy {
        LinkedHashSet<Uri>()
    }
    private val pendingUris: LinkedHashSet<Uri>
        get() = pendingUrisHolder.value
    /**
     * Starts as false; the companion functions cast its value to MutableLiveData to change it.
     */
    val loadingLiveData: Lazy<LiveData<Boolean>> = lazy {
        MutableLiveData(false)
    }

    /**
     * Each item action is wrapped in a MediaUpdateLambda and deferred until the binding exists;
     * the function is final, so subclasses cannot change this routing.
     */
    final override fun onItemAction(position: Int, extras: Bundle?, item: MediaFile, action: String) {
        whenBound(MediaUpdateLambda(action, this, item, 5))
    }

    /**
     * Order: cancel the selection job and clear pending URIs, give the subclass a last look at the
     * adapter through onListAdapterReady, then remove this listener and drop the adapter.
     */
    override fun onDestroyBinding(viewBinding: VB) {
        com.bumptech.glide.d_2.u(viewBinding)
        selectionJob?.cancel(null)
        selectionJob = null
        pendingUris.clear()
        listAdapter?.let { onListAdapterReady(it) }
        listAdapter?.removeListener(this)
        listAdapter = null
    }

    /**
     * Set in onBindingCreated and set back to null in onDestroyBinding.
     */
    var listAdapter: EditHost? = null
    abstract fun bindListAdapter(viewBinding: VB, adapter: EditHost)

    open fun onSelectionCountChanged(oldCount: Int, newCount: Int) {}

    open fun onListAdapterReady(mediaSelectionListAdapter: EditHost) {}

    /**
     * Adds the file to the selection list, or removes it, once the binding exists (at once when
     * already bound).
     */
    fun updateSelection(mediaFile: MediaFile, key: String, isSelected: Boolean) {
        whenBound(SelectionUpdateAction(this, isSelected, mediaFile, key))
    }

    /**
     * Kept in savedStateStore under KEY_FRAGMENT_STATE, and a missing value reads as an empty
     * SelectionSavedState. Each assignment replaces the whole value, so callers copy the
     * collections, change the copies and assign a new instance.
     */
    var savedState: SelectionSavedState
        get() = savedStateStore().a(KEY_FRAGMENT_STATE) as SelectionSavedState? ?: SelectionSavedState()
        set(value) {
            savedStateStore().b(value, KEY_FRAGMENT_STATE)
        }

    /**
     * The adapter is created and configured before the loading coroutine starts; a missing
     * selection config is reported through CrashReporter.fail. The coroutine runs on the view
     * lifecycle scope, so it is cancelled when the view is destroyed.
     */
    override fun onBindingCreated(viewBinding: VB, savedInstanceState: Bundle?) {
        com.bumptech.glide.d_2.v(viewBinding)
        val selectionManager = selectionManager
        /**Create the list adapter**/
        val listAdapter = EditHost().also { this.listAdapter = it }
        listAdapter.selectionConfig = mediaFragmentCore?.selectionConfig
            ?: CrashReporter.fail(IllegalArgumentException("Invalid selection config found!"), "bcl_file_picker")
        listAdapter.mediaTheme = mediaTheme

        val downloader = UriDownloader.getInstance(context!!)
        // Clearing here stops URIs left over from an earlier view from keeping the loading flag
        // set.
        pendingUris.clear()
        viewLifecycleOwner.lifecycleScope.launch(
            block = { LoadSelectionCoroutine(
                selectionManager,
                listAdapter,
                downloader,
                this@MediaSelectionFragment,
            ).run() }
        )
        /**Setup listeners**/
        listAdapter.addListener(this)
        listAdapter.touchHelper = ItemTouchHelper(SelectionTouchCallback(listAdapter, this))
        /**Setup List adapter**/
        bindListAdapter(viewBinding, listAdapter)
        u1_2.R(downloader.statusLiveData, viewLifecycleOwner, CreditCountdownTimer(this))
    }

    val mediaFragmentCore: MediaFragmentCore?
        get() {
            // Goes up one parent fragment at a time until it finds a MediaFragmentCore; it returns
            // null when there is none, and then selectionManager and mediaTheme throw while
            // savedStateStore falls back to the fragment's own store.
            var parent: Fragment? = parentFragment
            while (parent != null && parent !is MediaFragmentCore) {
                parent = parent.parentFragment
            }
            return parent as MediaFragmentCore?
        }

    /**
     * The nearest MediaFragmentCore's store is used, so the selection state lives with that
     * ancestor.
     */
    final override fun savedStateStore(): SavedStateHandle =
        mediaFragmentCore?.savedStateStore() ?: super.savedStateStore()

    /**
     * Holds the most recently launched download job; each new job joins this one before it
     * downloads.
     */
    private var downloadJob: Job? = null

    /**
     * Cancelled and cleared in onDestroyBinding.
     */
    var selectionJob: Job? = null

    val selectionManager: MediaSelectionManager
        get() = mediaFragmentCore?.selectionManager
            ?: throwIllegalState("No selection manager found", "bcl_file_picker")

    val mediaTheme: MediaTheme
        get() = mediaFragmentCore?.mediaTheme
            ?: throwIllegalState("No parent media theme found!", "bcl_file_picker")

    /**
     * An immutable snapshot of successful downloads keyed by source URI, plus the set of URIs
     * whose download failed.
     */
    @Keep
    data class SelectionSavedState(
        val downloadedUriMap: Map<Uri, DownloadedUri> = hashMapOf(),
        val failedUriSet: Set<Uri> = hashSetOf()
    ) :
        Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SelectionSavedState> = SelectionSavedStateCreator()
        }

        override fun describeContents() = 0
        // Layout: the map size, then each key Uri followed by its DownloadedUri, then the set size
        // and each Uri; SelectionSavedStateCreator reads the fields back in this exact order.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                writeInt(downloadedUriMap.size)
                downloadedUriMap.forEach {
                    writeParcelable(it.key, flags)
                    // DownloadedUri is written inline with no class name, and the creator reads it
                    // back with parcelableCreator.
                    it.value.writeToParcel(out, flags)
                }
                writeInt(failedUriSet.size)
                failedUriSet.forEach {
                    writeParcelable(it, flags)
                }
            }
        }
    }
}
