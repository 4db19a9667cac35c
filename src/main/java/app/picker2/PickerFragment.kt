/*
 * Base for the local media picker lists. It ties the list to media store change events, shows a
 * notice when photo or video access is only partly granted, and offers a tap to ask for access
 * again. On binding it joins the MediaStoreWatcher's listener set and wires the notice, and on
 * unbinding it leaves that set. While no permission in its status is granted, binding skips that
 * setup, and store changes and captures no longer scroll the list.
 */
package app.picker2

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import ui.media.list.MediaListAdapter as AdapterInfo
import app.databinding.MediaListBinding
import app.dispatch2.ViewClickDispatcher
import app.helpers.FilterParser
import lazyinit.LazyFactory
import app.media5.MediaStoreWatcher
import app.mediawatch.MediaChangeListener
import com.galdafen.droid.picker.ui.fragment.permission.utils.PermissionStatus as PermissionState
import permission.PermissionFragment
import app.providers.InstanceProvider
import app.util.AppUtils
import com.galdafen.droid.common.permission.data.PermissionResult
import com.galdafen.droid.picker.provider.media.MediaFile
import com.galdafen.droid.picker.provider.vendor.local.data.file.LocalMediaFile
import com.galdafen.droid.picker.ui.fragment.permission.utils.PermissionStatus
import com.galdafen.droid.picker.ui.fragment.utils.capture.CapturedMedia
import com.google.android.material.textview.MaterialTextView
import ui.media.list.MediaFileListFragment

abstract class PickerFragment<M : LocalMediaFile> : MediaFileListFragment<M>(), MediaChangeListener {
    /**
     * The value from provider 27 is cast to MediaStoreWatcher on each use. Its listeners set is
     * where this fragment registers.
     */
    val listenerRegistry = LazyFactory.create(InstanceProvider(27, this))

    /** Asks for the list's media access; the answer refreshes the list. */
    private val accessRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { onPermissionsRefreshed() }

    /** The partial-permission notice's tap: asks again for every permission the list reads media with. */
    fun requestMediaAccess() = accessRequest.launch(mediaFiles.value.flatMap { it.names }.toTypedArray())

    final override fun createPermissionFragment(): PermissionFragment {
        return PermissionFragment()
    }

    final override fun onUnbind(viewBinding: MediaListBinding) {
        super.onUnbind(viewBinding)
        // Removal runs even if binding skipped the add. Removing an absent element from the set
        // does nothing, so unbinding is harmless either way.
        val registry = listenerRegistry.getValue() as MediaStoreWatcher
        (registry.listeners.getValue() as LinkedHashSet<Any>).remove(this)
    }

    override fun createAdapter(): AdapterInfo {
        // Example: session id 5 gives the adapter key "local_media_file:5", so each session gets
        // its own key.
        val items = "local_media_file:" + sessionId
        return AdapterInfo(items, 1)
    }

    /**
     * Re-checks each permission in mediaFiles against the context on every call, so the status
     * follows grants changed outside the fragment.
     */
    final override fun getPermissionStatus(): PermissionStatus.Local {
        return PermissionStatus.Local(
            FilterParser.checkPermissions(
                context,
                mediaFiles.getValue() as ArrayList<*>,
            ),
        )
    }

    final override fun onPermissionStatusChanged(status: PermissionState) {
        super.onPermissionStatusChanged(status)
        // Whether observation is on is read afresh through getPermissionStatus, not from the
        // status passed in.
        if (!isLocalObservationDisabled() && status is PermissionStatus.Local) {
            // Only photo and video outcomes count toward the notice.
            val filtered =
                status.result
                    .asSequence()
                    .filter(PhotoOrVideoFilter.PHOTO_OR_VIDEO)
            // Stops at the first partial grant, since one is enough to show the notice.
            var hasPartialPermission = false
            val iterator = filtered.iterator()
            while (iterator.hasNext()) {
                if (iterator.next() is PermissionResult.PartialGranted) {
                    hasPartialPermission = true
                    break
                }
            }
            val partialPermissionErrorTextView: MaterialTextView = getBinding().partialPermissionErrorTextView
            // The notice's visibility follows hasPartialPermission on every status change, so it
            // changes as grants change.
            with(AppUtils) { partialPermissionErrorTextView.setVisibilityDefault(hasPartialPermission) }
            return
        }
    }

    final override fun onBindingCreated(viewBinding: MediaListBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(viewBinding, savedInstanceState)
        // With no permission granted, the fragment neither listens for store changes nor wires the
        // notice.
        if (!isLocalObservationDisabled()) {
            // Adding to a LinkedHashSet twice keeps a single entry, so a rebind does not double
            // the notifications.
            val registry = listenerRegistry.getValue() as MediaStoreWatcher
            (registry.listeners.getValue() as LinkedHashSet<Any>).add(this)
            val partialPermissionErrorTextView = getBinding().partialPermissionErrorTextView
            partialPermissionErrorTextView.setOnClickListener(
                ViewClickDispatcher(3, partialPermissionErrorTextView, this),
            )
        }
    }

    final override fun onMediaChanged(uri: Uri) {
        if (!isLocalObservationDisabled()) {
            // Any store change moves the list back to its start while observation is on.
            scrollToTop()
        }
    }

    final override fun onMediaCaptured(mediaFile: MediaFile, media: CapturedMedia) {
        // The parent handles the capture first. The scroll follows only while some permission is
        // granted.
        super.onMediaCaptured(mediaFile, media)
        if (!isLocalObservationDisabled()) {
            scrollToTop()
        }
    }

    /**
     * Media store changes are not followed while none of the local media may be read: nothing the
     * list shows could change with them.
     */
    fun isLocalObservationDisabled(): Boolean = getPermissionStatus().result.none { it.isGranted() }
}
