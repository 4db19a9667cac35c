package com.galdafen.droid.picker.ui.fragment

import com.galdafen.droid.gifmaker.R
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.core.view.doOnAttach
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.helpers.FilterParser
import app.toast.ToastCompat
import app.toast.ToastHelper
import app.util.AppUtils
import app.fragment.BaseFragment
import collectionpopup.CollectionPopup
import com.galdafen.droid.common.permission.data.PermissionGroup
import com.galdafen.droid.common.widget.utils.corner.data.CornerRadius
import com.galdafen.droid.picker.provider.media.MediaFile
import com.galdafen.droid.picker.ui.data.config.MediaSelectionConfig
import com.galdafen.droid.picker.ui.data.media.DownloadedMediaFile
import com.galdafen.droid.picker.ui.data.theme.MediaTheme
import com.galdafen.droid.picker.ui.fragment.collection.data.CollectionState
import com.galdafen.droid.picker.ui.fragment.selection.MediaSelectionFragment
import com.galdafen.droid.picker.ui.fragment.utils.cache.MediaListCacheViewModel
import com.galdafen.droid.picker.ui.fragment.utils.capture.CapturedMedia
import com.galdafen.droid.picker.ui.fragment.utils.download.DownloadedUri
import com.galdafen.droid.picker.ui.fragment.utils.preview.PreviewInfo
import databinding.MediaViewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import logging.Logger
import app.picker.collection.BaseMediaCollectionFragment
import mediapicker.MediaPickerFragment
import mediaselection.DefaultMediaSelectionFragment
import preview.BasePreviewFragment
import preview.SimpleMediaPreviewFragment
import remotemedia.RemoteMediaFile
import selectionlistener.MediaSelectionListener
import app.picker.media.MediaSelectionManager
import viewutils.ViewUtils
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Shared infrastructure for the picker fragment hierarchy.
 *
 * A core nested inside another core delegates most state to its parent core,
 * so preview, capture, downloads and selection are handled by the top-most core.
 */
abstract class MediaFragmentCore : BaseFragment(), MediaSelectionListener {

    private companion object {
        const val STATE_PREVIEW_INFO = "media_fragment_core_saved_key_preview_info"
        const val STATE_CAPTURED_AFTER_PERMISSION =
            "media_fragment_core_saved_key_captured_after_permission_granted"
        const val STATE_CAPTURED_MEDIA =
            "media_fragment_core_saved_key_captured_media"
        const val STATE_CUSTOM_MEDIA_THEME =
            "media_fragment_core_saved_key_media_theme"
        const val STATE_IS_SELECTION_VISIBLE =
            "media_fragment_core_saved_key_is_selection_bottom_sheet_visible"
        const val FRAGMENT_TAG_SELECTION =
            "media_fragment_core_fragment_tag_media_fragment_"
        const val FRAGMENT_TAG_PREVIEW =
            "media_fragment_core_fragment_tag_preview_media_"
    }

    /**
     * Closest ancestor core, or `null` if this core is the parent.
     */
    var parentCore: MediaFragmentCore? = null

    var selectionManager: MediaSelectionManager? = null

    var selectionAnimator: ValueAnimator? = null

    /**
     * Launcher to accept camera captured image.
     */
    private var imageCaptureContract: ActivityResultLauncher<Uri>? = null

    /**
     * Launcher to accept camera captured video.
     */
    private var videoCaptureContract: ActivityResultLauncher<Uri>? = null

    /**
     * Job of the currently running media download.
     */
    var downloadJob: Job? = null

    /**
     * Indicates whether a media download is currently in progress.
     */
    var isDownloading: Boolean = false

    /**
     * Launcher to request permissions.
     */
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    private var viewBinding: MediaViewBinding? = null

    /**
     * Actions waiting for the view binding to become available.
     */
    val afterBindingActions: ArrayList<(MediaViewBinding) -> Unit> by lazy {
        ArrayList<(MediaViewBinding) -> Unit>()
    }

    /**
     * Cores registered with this core, the core itself included.
     */
    private val childCoreList: ArrayList<MediaFragmentCore?> by lazy {
        ArrayList<MediaFragmentCore?>()
    }

    /**
     * Resolved selection sheet height in pixels.
     */
    private val resolvedBottomSheetHeight: Int by lazy {
        screenHeight / 2
    }

    /**
     * Current height taken by the selection sheet, `0` when hidden.
     */
    private val selectionVisibilityState: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    var selectionConfiguration: MediaSelectionConfig = MediaSelectionConfig.DEFAULT

    /**
     * Picker fragments registered by their key.
     */
    private val fragmentsByKey: HashMap<String, MediaPickerFragment> by lazy {
        HashMap<String, MediaPickerFragment>()
    }

    private val collectionStates: HashMap<String, MutableLiveData<CollectionState>> by lazy {
        HashMap<String, MutableLiveData<CollectionState>>()
    }

    private val collectionSelections: HashMap<String, MutableLiveData<Any>> by lazy {
        HashMap<String, MutableLiveData<Any>>()
    }

    private val collectionItems: HashMap<String, MutableLiveData<Any>> by lazy {
        HashMap<String, MutableLiveData<Any>>()
    }

    private val screenHeight: Int by lazy {
        resources.displayMetrics.heightPixels
    }

    /**
     * Downloaded media keyed by the uri of the source media file.
     */
    private val downloadedUris: HashMap<Uri?, DownloadedUri> by lazy {
        HashMap<Uri?, DownloadedUri>()
    }

    /**
     * Shared view model storing media list cache.
     */
    private val mediaListCacheViewModel: MediaListCacheViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    /**
     * Info of the media currently shown in preview, persisted in saved state.
     */
    internal var previewInfo: PreviewInfo? by InheritedSavedState(
        STATE_PREVIEW_INFO,
        { core: MediaFragmentCore -> core.parentCore },
        { core: MediaFragmentCore -> core.savedStateHandle },
    )

    fun saveCapturedMediaAndReturn(): Unit = Unit

    fun saveCapturedMedia(capturedMedia: CapturedMedia?) {
        if (isChildCore()) {
            AppUtils.fail(
                "Can not hold capturedMedia if this media fragment is not parent",
                "bcl_file_picker"
            )
        }
        savedStateHandle.b(capturedMedia, STATE_CAPTURED_MEDIA)
    }

    /**
     * Fades the progress indicator in or out.
     */
    fun animatePreviewVisibility(intent: Boolean) {
        if (intent) {
            val animator = getBinding().progressIndicator.animate()
                .alpha(1.0f)
                .setDuration(200L)
                .setInterpolator(AccelerateInterpolator())
            animator.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    viewBinding?.progressIndicator?.isVisible = true
                }
            })
            animator.start()
            return
        }
        val animator = getBinding().progressIndicator.animate()
            .alpha(0.0f)
            .setDuration(1000L)
            .setInterpolator(DecelerateInterpolator())
        animator.setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                viewBinding?.progressIndicator?.isVisible = false
            }
        })
        animator.start()
    }

    /**
     * Shows the given media file in the preview fragment.
     */
    fun showPreview(mediaFile: MediaFile, rect: Rect?) {
        val parent = parentCore
        if (parent != null) {
            parent.showPreview(mediaFile, rect)
            return
        }
        // Preview is refused while a download, a capture or another preview is in progress, so
        // only one of these runs at a time.
        if (isDownloading) return
        if (getCapturedMedia() != null) return
        if (previewInfo != null) return

        val previewFragment = ensurePreviewFragment()
        try {
            // Abort if a preview is already shown.
            if (previewFragment.getMediaFragment()?.previewInfo != null) return

            val previewCore = previewFragment.getMediaFragment() ?: return
            // A preview fragment not yet started cannot run its transition, so its preview info is
            // cleared instead of left pending.
            if (!previewFragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                previewFragment.setPreviewInfo(null)
                return
            }

            // Dismiss popups of loaded and visible collections.
            for (core in previewCore.getChildCores()) {
                if (core !is BaseMediaCollectionFragment<*, *, *>) continue
                if (!core.hasView() || !core.isVisibleToUser()) continue
                val popup: CollectionPopup = core.getCollectionPopup() ?: continue
                if (popup.getAnchorFragment().isVisibleToUser()) {
                    popup.dismiss()
                }
            }

            val previewMediaContainer = previewCore.getBinding().previewMediaContainer
            previewFragment.setPreviewInfo(
                PreviewInfo.createPreviewInfo(previewMediaContainer, mediaFile, rect)
            )

            // Launch only once the preview view is attached.
            val root = previewFragment.requireBinding().root
            // Launching before attach would measure a detached view; doOnAttach runs at once if
            // already attached.
            root.doOnAttach { previewFragment.loadPreview(mediaFile); previewFragment.showPreview() }
        } catch (error: Exception) {
            Logger.error(
                "Failed preview a media file with uri: " + mediaFile.uri,
                "bcl_file_picker",
                error
            )
            // Any failure resets the preview so previewInfo does not stay set and block later
            // previews and clicks.
            previewFragment.hidePreview()
        }
    }

    fun runPostponedEnterTransition() {
        val parent = parentCore
        if (parent != null) {
            parent.runPostponedEnterTransition()
            return
        }
        startPostponedEnterTransition()
    }

    /**
     * Registers a picker fragment by its key.
     */
    fun registerFragment(fragment: MediaPickerFragment) {
        val parent = parentCore
        if (parent != null) {
            parent.registerFragment(fragment)
            return
        }
        fragmentsByKey[fragment.getCollectionKey()] = fragment
    }

    /**
     * Captures an image or a video with the camera.
     */
    fun captureMedia(capturedMedia: CapturedMedia) {
        var media = capturedMedia
        val parent = parentCore
        if (parent != null) {
            // Forwards the original argument, not media, which is only rebuilt further down on the
            // parent.
            parent.captureMedia(capturedMedia)
            return
        }
        if (isDownloading) return
        if (previewInfo != null) return

        val permissionGroup = when (capturedMedia) {
            is CapturedMedia.Image -> PermissionGroup.forImageCapture()
            is CapturedMedia.Video -> PermissionGroup.forVideoCapture()
        }

        // An empty uri means no output location was chosen yet, so permissions, free space and a
        // new output entry are handled here; a non-empty uri is launched as given.
        if (capturedMedia.uri == Uri.EMPTY) {
            // Get permission if needed.
            if (!ToastCompat.isAtLeast(29) && !FilterParser.checkPermission(context, permissionGroup).isGranted) {
                try {
                    permissionLauncher?.launch(permissionGroup.names.toTypedArray())
                    // Saved after launch so a failing launch skips saving; the callback returns
                    // early when nothing is stashed.
                    captureAfterPermissionGranted(capturedMedia)
                } catch (e: Exception) {
                    Logger.error("Failed to request permissions", "bcl_general", e)
                    ToastHelper.show(context, R.string.picker_camera_failed)
                }
                return
            }

            // Require 100 MB of free space.
            val externalStorageDirectory =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            if (externalStorageDirectory != null) {
                // 100 MB is 100 * 1024 * 1024 = 104857600 bytes; below that the capture is
                // refused.
                if (externalStorageDirectory.usableSpace < 100L * 1024 * 1024) {
                    ToastHelper.show(context, R.string.picker_storage_full)
                    return
                }
            } else {
                // An unknown directory does not block capture; it is only logged.
                Logger.warn("Can not determine available storage while capturing media", "bcl_file_picker")
            }

            // Create an output entry to hold the media.
            val uri = capturedMedia.getExternalOutputUri(context, Environment.DIRECTORY_DCIM)
            if (uri == null) {
                ToastHelper.show(context, R.string.picker_capture_file_failed)
                return
            }
            if (uri == Uri.EMPTY) {
                ToastHelper.show(context, R.string.picker_capture_file_failed)
                return
            }
            media = when (capturedMedia) {
                is CapturedMedia.Image -> capturedMedia.buildUpon().build(uri)
                is CapturedMedia.Video -> capturedMedia.buildUpon().build(uri)
            }
        }

        // Hide visible collections.
        for (fragment in fragmentsByKey.values) {
            if (fragment.getCollectionState() is CollectionState.Visible) {
                fragment.setCollectionVisible(false)
            }
        }
        try {
            if (capturedMedia is CapturedMedia.Image) {
                imageCaptureContract?.launch(media.uri)
            } else if (capturedMedia is CapturedMedia.Video) {
                videoCaptureContract?.launch(media.uri)
            }
            // Saved after launching so the capture result callback can find the media through
            // getCapturedMedia; it also blocks previews and clicks while a capture is pending.
            saveCapturedMedia(media)
        } catch (e: Exception) {
            Logger.error("Failed to capture with camera", "bcl_general", e)
            ToastHelper.show(context, R.string.picker_camera_failed)
        }
    }

    /**
     * Unregisters a previously registered picker fragment.
     */
    fun unregisterFragment(fragment: MediaPickerFragment) {
        val parent = parentCore
        if (parent != null) {
            parent.unregisterFragment(fragment)
            return
        }
        fragmentsByKey.remove(fragment.getCollectionKey())
    }

    /**
     * Runs the action now if the binding is ready, otherwise once the view is created.
     */
    fun whenBindingReady(action: MediaViewBinding.() -> Unit) {
        val boundView = viewBinding
        if (boundView != null) {
            action(boundView)
            return
        }
        afterBindingActions.add(action)
    }

    /**
     * Returns the selection fragment, adding it first if needed.
     */
    fun ensureSelectionFragment(): MediaSelectionFragment<*> {
        val existing = childFragmentManager.findFragmentById(
            getBinding().selectionContainerFrameLayout.id
        ) as? MediaSelectionFragment<*>
        if (existing != null) return existing
        val fragment = createSelectionFragment()
        childFragmentManager.commit {
            replace(
                getBinding().selectionContainerFrameLayout.id,
                fragment,
                FRAGMENT_TAG_SELECTION + sessionId
            )
        }
        return fragment
    }

    /**
     * Returns the preview fragment, adding it first if needed.
     */
    fun ensurePreviewFragment(): BasePreviewFragment<*> {
        val parent = parentCore
        if (parent != null) return parent.ensurePreviewFragment()
        val existing = childFragmentManager.findFragmentById(
            getBinding().previewMediaContainer.id
        ) as? BasePreviewFragment<*>
        if (existing != null) return existing
        val previewFragment = SimpleMediaPreviewFragment()
        childFragmentManager.commit {
            replace(
                getBinding().previewMediaContainer.id,
                previewFragment,
                FRAGMENT_TAG_PREVIEW + sessionId
            )
        }
        return previewFragment
    }

    /**
     * Returns the download directory of the current session and removes caches of other sessions.
     */
    fun getSessionCacheDir(): File {
        val parent = parentCore
        if (parent != null) return parent.getSessionCacheDir()
        val uuid: UUID = sessionId
        val cacheDir: File = context.externalCacheDir
            ?: context.cacheDir
            ?: context.filesDir
            ?: AppUtils.fail("No suitable root directory found for session cache!", "bcl_input_output")

        val targetUuid = uuid.toString()
        val root = cacheDir.resolve("session")
        // Every folder under "session" but the current one is deleted, so only one session cache
        // is kept at a time.
        root.listFiles()?.forEach { if (it.name != targetUuid) it.deleteRecursively() }
        val folder = root.resolve(targetUuid)
        // A plain file with the folder name would make mkdirs fail, so it is removed first; the
        // same holds for "downloads".
        if (folder.isFile) folder.deleteRecursively()
        folder.mkdirs()
        val path = folder.resolve("downloads")
        if (path.isFile) path.deleteRecursively()
        path.mkdirs()
        return path
    }

    /**
     * Returns the media being captured.
     */
    fun getCapturedMedia(): CapturedMedia? {
        if (isChildCore()) {
            AppUtils.fail(
                "Can not hold capturedMedia if this media fragment is not parent",
                "bcl_file_picker"
            )
        }
        return savedStateHandle.a<CapturedMedia>(STATE_CAPTURED_MEDIA)
    }

    fun getChildCores(): ArrayList<MediaFragmentCore?> {
        return parentCore?.getChildCores() ?: childCoreList
    }

    fun getCollectionSelectionLiveData(collectionId: String): LiveData<Any> {
        val parent = parentCore
        if (parent != null) return parent.getCollectionSelectionLiveData(collectionId)
        // Live data is created on first request and reused after, so every core asking for one id
        // observes the same instance.
        var liveData = collectionSelections[collectionId]
        if (liveData == null) {
            liveData = MutableLiveData<Any>()
        }
        collectionSelections[collectionId] = liveData
        return liveData
    }

    fun getCollectionStateLiveData(collectionId: String): LiveData<CollectionState> {
        val parent = parentCore
        if (parent != null) return parent.getCollectionStateLiveData(collectionId)
        var liveData = collectionStates[collectionId]
        if (liveData == null) {
            // New state starts as Unknown so observers get a value before the collection reports
            // one.
            liveData = MutableLiveData<CollectionState>(CollectionState.Unknown())
        }
        collectionStates[collectionId] = liveData
        return liveData
    }

    fun isChildCore(): Boolean = parentCore != null

    /**
     * Returns the shared media list cache.
     */
    fun getMediaListCache(): MediaListCacheViewModel {
        val parent = parentCore
        if (parent != null) return parent.getMediaListCache()
        return mediaListCacheViewModel
    }

    /**
     * Returns the selection container height in pixels.
     */
    fun getSelectionHeight(): Int = resolvedBottomSheetHeight

    /**
     * Returns the height taken by the selection sheet, shared from parent.
     */
    fun getSelectionVisibilityLiveData(): LiveData<Int> =
        parentCore?.getSelectionVisibilityLiveData() ?: selectionVisibilityState

    /**
     * Resolves media theme from saved state, overrides, parent core or library default.
     */
    fun getMediaTheme(): MediaTheme {
        var theme = savedStateHandle.a<MediaTheme>(STATE_CUSTOM_MEDIA_THEME)
        if (theme == null) {
            // This result is discarded; the theme comes from the chain below.
            parentCore?.getMediaTheme()
            // Order is saved theme, this core's default, the parent's theme, then the library
            // default.
            theme = getDefaultMediaTheme()
                ?: parentCore?.getMediaTheme()
                ?: MediaTheme.DEFAULT
        }
        return theme
    }

    fun getBinding(): MediaViewBinding {
        return viewBinding ?: AppUtils.fail("MediaViewBinding is not set.", "bcl_file_picker")
    }

    /**
     * Returns selection-sheet visibility state for this media fragment.
     */
    fun isSelectionVisible(): Boolean {
        if (isChildCore()) {
            AppUtils.fail(
                "Can not hold isMediaSelectionFragmentVisible if this media fragment is not parent",
                "bcl_file_picker"
            )
        }
        return savedStateHandle.a<Boolean>(STATE_IS_SELECTION_VISIBLE) ?: false
    }

    fun getCollectionItemsLiveData(collectionId: String): LiveData<Any> {
        val parent = parentCore
        if (parent != null) return parent.getCollectionItemsLiveData(collectionId)
        var liveData = collectionItems[collectionId]
        if (liveData == null) {
            liveData = MutableLiveData<Any>()
        }
        collectionItems[collectionId] = liveData
        return liveData
    }

    /**
     * Creates the view placed in the child container, `null` for none.
     */
    open fun createChildView(inflater: LayoutInflater, container: FrameLayout): View? = null

    open fun createSelectionFragment(): MediaSelectionFragment<*> = DefaultMediaSelectionFragment()

    /**
     * Returns the theme to use when none is saved, `null` to inherit from parent or default.
     */
    open fun getDefaultMediaTheme(): MediaTheme? = null

    /**
     * Returns the fragment result request key of this media fragment core.
     */
    open fun getRequestKey(): String? = null

    fun updateSelection(mediaFile: MediaFile, key: String, position: Int, isSelected: Boolean) {
        // Only the parent owns a selection fragment; children still publish their own result
        // below.
        if (!isChildCore()) {
            ensureSelectionFragment().updateSelection(mediaFile, key, isSelected)
        }
        notifySelectionResult(mediaFile, key, position, isSelected)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var parent: Fragment? = parentFragment
        // Walks up past non-core fragments so a core nested inside ordinary fragments still finds
        // the nearest enclosing core; stays null when none exists, making this core the parent.
        while (parent != null && parent !is MediaFragmentCore) {
            parent = parent.parentFragment
        }
        parentCore = parent as? MediaFragmentCore
        // Read before the parent check because both parent and child restore their downloaded uris
        // from it, while only the parent restores the selection config.
        val state = savedStateHandle.a<SavedState>("media_fragment_core_saved_key_media_fragment_state")
        // Registers before any branching so the shared list of the top-most core, reached through
        // getChildCores, always includes every live core, this one too.
        getChildCores().add(this)
        if (!isChildCore()) {
            // Bundle().takeIf passes null because a fresh bundle is always empty.
            selectionConfiguration = state?.selectionConfig ?: MediaSelectionConfig(
                Bundle().takeIf { !it.isEmpty },
                null,
                CornerRadius(false, 0.1f.coerceIn(0.0f, 1.0f), 0.0f, 0.0f, 0.0f, 0.0f, 0.0f),
                0.3f,
                false,
                true,
                true
            )
            // Permission results are handled only by the parent, since a child forwards
            // captureMedia upward and never launches this.
            permissionLauncher = registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { results ->
                val pending = savedStateHandle.a<CapturedMedia>(STATE_CAPTURED_AFTER_PERMISSION)
                    ?: return@registerForActivityResult
                // An empty result map also passes all(), so the pending capture is retried even
                // when no permission was reported.
                if (results.values.all { it }) {
                    captureMedia(pending)
                }
            }
        }
        // Registered in onCreate because result launchers must be registered before the fragment
        // is started; the pending media is read back from saved state so a result arriving after
        // recreation still finds it.
        imageCaptureContract = registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            val media = getCapturedMedia() ?: return@registerForActivityResult
            saveCapturedMedia(null)
            handleCaptureResult(isSuccess, media)
        }
        videoCaptureContract = registerForActivityResult(ActivityResultContracts.CaptureVideo()) { isSuccess ->
            val media = getCapturedMedia() ?: return@registerForActivityResult
            saveCapturedMedia(null)
            handleCaptureResult(isSuccess, media)
        }
        // Cleared before restoring so entries from a previous creation of this instance never mix
        // with the saved list; isDownloading resets because a download job does not survive
        // recreation.
        downloadedUris.clear()
        isDownloading = false
        if (state != null) {
            for (uri in state.downloadedUriList) {
                downloadedUris[uri.input] = uri
            }
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored at once so getBinding works inside createChildView.
        val binding = MediaViewBinding.inflate(inflater, container, false).also { viewBinding = it }
        val childContainer = binding.childContainer
        val childView = createChildView(ViewUtils.layoutInflater(childContainer), childContainer)
            ?: return binding.root
        val layoutParams = childView.layoutParams
        val params = if (layoutParams != null) {
            FrameLayout.LayoutParams(layoutParams)
        } else {
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // The child always fills the container whatever size it asked for; other layout params are
        // kept.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        childView.layoutParams = params
        childContainer.addView(childView)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        isDownloading = false
        getChildCores().remove(this)
        imageCaptureContract?.unregister()
        imageCaptureContract = null
        videoCaptureContract?.unregister()
        videoCaptureContract = null
        collectionStates.clear()
        collectionSelections.clear()
        collectionItems.clear()
        parentCore = null
    }

    /**
     * Persists downloads and selection config, then releases view references.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Saved in onDestroyView, not onDestroy, so the state is written while the fragment can
        // still save it.
        savedStateHandle.b(
            SavedState(downloadedUris.values.toList(), selectionConfiguration),
            "media_fragment_core_saved_key_media_fragment_state"
        )
        selectionAnimator?.cancel()
        selectionAnimator = null
        // The listener is removed before the manager reference is dropped, otherwise the shared
        // manager of a parent keeps this core alive.
        selectionManager?.removeListener(this)
        selectionManager = null
        afterBindingActions.clear()
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Children share the parent's manager so every core sees one selection.
        selectionManager = parentCore?.selectionManager ?: MediaSelectionManager(savedStateHandle)
        if (!isChildCore()) {
            val selectionContainer: View = getBinding().selectionContainerFrameLayout
            selectionContainer.updateLayoutParams { height = getSelectionHeight() }
            // Visible sheets sit at translationY 0; hidden ones are pushed down by their full
            // height, for example 1200 on a 2400 pixel screen.
            if (isSelectionVisible()) {
                ViewUtils.show(3, getBinding().selectionContainerFrameLayout, false)
                getBinding().selectionContainerFrameLayout.translationY = 0.0f
                selectionVisibilityState.value = getSelectionHeight()
            } else {
                ViewUtils.hide(getBinding().selectionContainerFrameLayout, false)
                getBinding().selectionContainerFrameLayout.translationY = getSelectionHeight().toFloat()
                selectionVisibilityState.value = 0
            }
            ensureSelectionFragment()
            ensurePreviewFragment()
        }
        selectionManager?.addListener(this)
        getBinding().root.setBackgroundColor(getMediaTheme().surfaceColor)
        getBinding().messageTextView.setBackgroundColor(getMediaTheme().primaryColor)
        getBinding().messageTextView.setTextColor(getMediaTheme().onPrimaryColor)
        getBinding().progressIndicator.setIndicatorColor(getMediaTheme().primaryColor)
        getBinding().progressCardIndicator.setIndicatorColor(getMediaTheme().primaryColor)
        getBinding().progressCardTextView.setTextColor(getMediaTheme().onSurfaceColor)
        getBinding().progressCardView.setCardBackgroundColor(getMediaTheme().surfaceColor)
        super.onViewCreated(view, savedInstanceState)
        // Bottom padding equals the sheet height, so content is not covered by the sheet; only the
        // parent pads, since the child cores' views sit inside its padded container.
        if (!isChildCore()) getSelectionVisibilityLiveData().observe(viewLifecycleOwner) { height ->
            viewBinding?.childContainer?.updatePadding(bottom = height)
        }
        // Pending actions run after super.onViewCreated so subclasses finish view setup first.
        val boundView = viewBinding
        if (boundView != null) {
            for (action in afterBindingActions) {
                action(boundView)
            }
            afterBindingActions.clear()
        }
    }

    /**
     * Called when a captured media has been stored.
     */
    open fun onMediaCaptured(mediaFile: MediaFile, media: CapturedMedia) {
    }

    /**
     * Publishes a click on a media file to the caller, then the media list result.
     */
    fun notifyMediaClicked(mediaFile: MediaFile, position: Int, key: String, extras: Bundle?) {
        val requestKey = getRequestKey()
        if (requestKey != null) {
            val result = Bundle()
            result.putString("extra_request_key", requestKey)
            result.putParcelable("extra_click_media_file", mediaFile)
            result.putInt("extra_click_position", position)
            result.putString("extra_click_key", key)
            result.putParcelable("extra_click_extra", extras)
            parentFragmentManager.setFragmentResult(requestKey, result)
        }
        notifySelectionResultList(listOf(mediaFile), extras)
    }

    /**
     * Publishes a single selection update to the caller, if a request key is set.
     */
    open fun notifySelectionResult(mediaFile: MediaFile, key: String, position: Int, isSelected: Boolean) {
        val requestKey = getRequestKey() ?: return
        val result = Bundle()
        result.putString("extra_request_key", requestKey)
        result.putParcelable("extra_selected_media_file", mediaFile)
        result.putString("extra_selection_key", key)
        result.putInt("extra_selection_position", position)
        result.putBoolean("extra_selection_status", isSelected)
        parentFragmentManager.setFragmentResult(requestKey, result)
    }

    open fun onSelectionChanged() {}

    /**
     * Publishes a list of selected media files to the caller, if a request key is set.
     */
    open fun notifySelectionResultList(mediaFileList: List<MediaFile>, extras: Bundle?) {
        val requestKey = getRequestKey() ?: return
        val result = Bundle()
        result.putString("extra_request_key", requestKey)
        result.putParcelableArrayList("extra_selected_media_file_list", ArrayList(mediaFileList))
        result.putParcelable("extra_selected_media_file_extras", extras)
        parentFragmentManager.setFragmentResult(requestKey, result)
    }

    fun delayEnterTransition() {
        val parent = parentCore
        if (parent != null) {
            parent.delayEnterTransition()
            return
        }
        // The parent waits at most two seconds for runPostponedEnterTransition before the
        // transition starts anyway.
        postponeEnterTransition(2L, TimeUnit.SECONDS)
    }

    fun handleCaptureResult(isSuccess: Boolean, capturedMedia: CapturedMedia) {
        if (!isSuccess) {
            try {
                // A failed or cancelled capture leaves an empty output entry, which is deleted
                // here; a failed delete is ignored.
                context.contentResolver.delete(capturedMedia.uri, null, null)
            } catch (e: Exception) {
                // The unused output entry is left as is.
            }
            return
        }
        lifecycleScope.launch {
            // A capture that cannot be turned into a media file is dropped without calling
            // onMediaCaptured.
            val mediaFile = capturedMedia.toMediaFile(context) ?: return@launch
            onMediaCaptured(mediaFile, capturedMedia)
        }
    }

    /**
     * Dispatches a click on a media file to all cores, downloading remote media first.
     */
    fun dispatchMediaClick(mediaFile: MediaFile, position: Int, key: String, bundle: Bundle?) {
        val parent = parentCore
        if (parent != null) {
            parent.dispatchMediaClick(mediaFile, position, key, bundle)
            return
        }
        // Clicks are ignored during download, capture or preview, as in showPreview.
        if (isDownloading) return
        if (getCapturedMedia() != null) return
        if (previewInfo != null) return

        if (mediaFile !is RemoteMediaFile) {
            // Every core receives the click, each deciding by its own request key whether to
            // publish it.
            for (core in getChildCores()) {
                core?.notifyMediaClicked(mediaFile, position, key, bundle)
            }
            return
        }

        // Try cached downloaded result first.
        val cachedDownloaded: DownloadedUri? = downloadedUris[mediaFile.uri]
        if (cachedDownloaded != null) {
            val value = DownloadedMediaFile(cachedDownloaded.outputUri, cachedDownloaded.outputFile, mediaFile)
            for (core in getChildCores()) {
                core?.notifyMediaClicked(value, position, key, bundle)
            }
            return
        }

        // Start download and cache when missing.
        isDownloading = true
        val previousJob = downloadJob
        downloadJob = lifecycleScope.launch {
            // The earlier job is cancelled inside the new one, so only the latest download can
            // publish.
            previousJob?.cancel()
            try {
                val downloadedUri = mediaFile.download(context, getSessionCacheDir())
                // A null download publishes nothing and caches nothing; the finally block still
                // clears isDownloading.
                if (downloadedUri != null) {
                    downloadedUris[mediaFile.uri] = downloadedUri
                    val value = DownloadedMediaFile(downloadedUri.outputUri, downloadedUri.outputFile, mediaFile)
                    for (core in getChildCores()) {
                        core?.notifyMediaClicked(value, position, key, bundle)
                    }
                }
            } finally {
                isDownloading = false
            }
        }
    }

    fun refreshItems() {
        val parent = parentCore
        if (parent != null) {
            parent.refreshItems()
            return
        }
        // Redraws every item of the selection list, for example items 0 to 9 when it holds 10.
        val adapter = ensureSelectionFragment().listAdapter
        if (adapter != null) {
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }
    }

    /**
     * Notifies all cores that the selection changed.
     */
    fun notifyChildrenSelectionCleared() {
        val parent = parentCore
        if (parent != null) {
            parent.notifyChildrenSelectionCleared()
            return
        }
        for (core in getChildCores()) {
            core?.onSelectionChanged()
        }
    }

    /**
     * Saves media to capture once permissions are granted.
     */
    private fun captureAfterPermissionGranted(capturedMedia: CapturedMedia) {
        if (isChildCore()) {
            AppUtils.fail(
                "Can not hold captureAfterPermissionGranted if this media fragment is not parent",
                "bcl_file_picker"
            )
        }
        savedStateHandle.b(capturedMedia, STATE_CAPTURED_AFTER_PERMISSION)
    }

    /**
     * Persisted payload used to restore downloaded media and the selection config.
     */
    @Keep
    @Parcelize
    data class SavedState(
        val downloadedUriList: List<DownloadedUri>,
        val selectionConfig: MediaSelectionConfig,
    ) : Parcelable

    /** This core's own layout binding (the containers around the child view), as a property. */
    val binding: MediaViewBinding
        @JvmName("bindingProperty") get() = getBinding()

    /** This core's own layout binding, under the name the collection fragments read it by. */
    val layoutBinding: MediaViewBinding
        get() = getBinding()

    /** This core's own layout binding; throws while the view does not exist. */
    fun requireContainerBinding(): MediaViewBinding = getBinding()

    /** The selection sheet's config, under the name the selection fragments read it by. */
    val selectionConfig: MediaSelectionConfig
        get() = selectionConfiguration

    /** The media theme ([getMediaTheme]) as a property. */
    @get:JvmName("mediaThemeProperty")
    val mediaTheme: MediaTheme
        get() = getMediaTheme()

    /** The session's download folder ([getSessionCacheDir]) as a property. */
    @get:JvmName("sessionCacheDirProperty")
    val sessionCacheDir: File
        get() = getSessionCacheDir()

    /** The shared media list cache ([getMediaListCache]) as a property. */
    @get:JvmName("mediaListCacheProperty")
    val mediaListCache: MediaListCacheViewModel
        get() = getMediaListCache()

    /** The shared media list cache, under the name the collection fragments use. */
    fun requireMediaCache(): MediaListCacheViewModel = getMediaListCache()

    /** The info of the media in preview ([previewInfo]), under the name the preview fragments read and write it by. */
    var previewInfoState: PreviewInfo?
        get() = previewInfo
        set(value) {
            previewInfo = value
        }

    /** This core's own layout binding, or null while the view does not exist. */
    fun bindingOrNull(): MediaViewBinding? = viewBinding

    /** Saves media to capture once permissions are granted, or clears it with null. */
    fun saveCaptureAfterPermission(captureMedia: CapturedMedia?) {
        if (isChildCore()) {
            AppUtils.fail(
                "Can not hold captureAfterPermissionGranted if this media fragment is not parent",
                "bcl_file_picker"
            )
        }
        savedStateHandle.b(captureMedia, STATE_CAPTURED_AFTER_PERMISSION)
    }

    /** Shows or hides the selection sheet's container; without a view (an animation ending after it is gone) nothing is left to change. */
    fun handleAction(action: app.factory.MediaViewAction) {
        val container = viewBinding?.selectionContainerFrameLayout ?: return
        when (action) {
            app.factory.MediaViewAction.SHOW_SELECTION_CONTAINER -> ViewUtils.show(3, container, false)
            app.factory.MediaViewAction.HIDE_SELECTION_CONTAINER -> ViewUtils.hide(container, false)
        }
    }

    /** Posts the height in pixels the selection sheet now takes. */
    fun postSelectionVisibleHeight(height: Int) {
        selectionVisibilityState.value = height
    }
}
