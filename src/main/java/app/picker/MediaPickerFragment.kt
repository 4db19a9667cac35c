/*
 * Base picker fragment for local media that keeps its list in step with device content. It adds
 * itself as a change listener when the view binding is created and removes itself when the binding
 * is destroyed. It reloads the items when a URI change arrives or a capture finishes. It also
 * shows a partial-permission notice that starts the permission request again when tapped. It
 * builds the permission status and the list adapter for the base class, and every override is
 * final, so subclasses cannot replace these steps.
 */
package app.picker

import android.net.Uri
import android.os.Bundle
import app.adapter.MediaListAdapter
import app.base.BaseMediaFragment
import app.config.ExtendedConfig
import app.helpers.FilterParser
import lazyinit.LazyFactory
import app.listener.ListenerFactory
import app.media.MediaListener
import app.picker.databinding.FragmentPickerBinding
import app.ui.ItemDiffCallback
import app.viewmodel.PickerViewModel
import com.galdafen.droid.common.permission.data.PermissionResult
import com.galdafen.droid.picker.provider.media.MediaFile
import com.galdafen.droid.picker.provider.vendor.local.data.collection.LocalMediaCollection
import com.galdafen.droid.picker.provider.vendor.local.data.file.LocalMediaFile
import com.galdafen.droid.picker.ui.data.config.MediaCollectionConfig
import com.galdafen.droid.picker.ui.data.config.layout.Layout
import com.galdafen.droid.picker.ui.data.config.paging.PagingConfigCompat
import com.galdafen.droid.picker.ui.data.theme.MediaTheme
import com.galdafen.droid.picker.ui.fragment.permission.utils.PermissionStatus
import com.galdafen.droid.picker.ui.fragment.utils.capture.CapturedMedia
import app.permission.PermissionState

abstract class MediaPickerFragment : BaseMediaFragment<LocalMediaFile, LocalMediaCollection>(),
    MediaListener {


    //The content change observer.
    private val changeObservableHolder = LazyFactory.create(ListenerFactory(20, this))

    final override fun onPermissionStatus(status: PermissionState) {
        super.onPermissionStatus(status)
        if(status is PermissionStatus.Local){
            // Only photo and video outcomes are checked, so a partial grant on any other
            // permission leaves the notice hidden.
            val isPartialGranted = status.result.asSequence().filter(photosVideosFilter).any { it is PermissionResult.PartialGranted }
            binding.partialPermissionErrorTextView.visibility(isVisible = isPartialGranted)
        }
    }


    final override fun onMediaCaptured(mediaFile: MediaFile, media: CapturedMedia) {
        super.onMediaCaptured(mediaFile, media)
        // The base class handles the capture first, then the list is queried again so the new file
        // can appear.
        reloadItems()
    }


    final override fun onDestroyBinding(viewBinding: FragmentPickerBinding) {
        super.onDestroyBinding(viewBinding)
        //Remove the change observer.
        val observer = changeObservableHolder.value
        // Pairs with the add in onBindingCreated so a destroyed view stops getting change
        // callbacks.
        observer.listeners.value.remove(this)
    }


    final override fun onUriReceived(uri: Uri) {
        // A URI change only triggers a full reload; the URI itself is not used to update a single
        // item.
        reloadItems()
    }

    final override fun onBindingCreated(viewBinding: FragmentPickerBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(viewBinding, savedInstanceState)
        //Add the listener.
        val observer = changeObservableHolder.value
        // Registered only once the binding exists, because reloads touch the view.
        observer.listeners.value.add(this)

        //Set click listeners.
        binding.partialPermissionErrorTextView.setOnClickListener {
            // Tapping the partial-access notice asks for the permissions again.
            onRequestPermission()
        }

    }


    final override fun createPermissionStatus(): PermissionStatus.Local {
        // The permission set comes from parsing the fragment's permission list against the current
        // context.
        val permissions = FilterParser.parse(context, permissionList.value)
        return PermissionStatus.Local(permissions)
    }


    final override fun createMediaListAdapter(): MediaListAdapter {
        val adapter = MediaListAdapter(ItemDiffCallback(2))
        val spanCount = 3
        val layout = Layout.list {
            isStaggering = false
            spanSize = spanCount
        }
        val config = MediaCollectionConfig(
            null,
            layout,
            PagingConfigCompat(50, 50 * 3, true, 50 * 3 * 3, Int.MAX_VALUE, Int.MIN_VALUE)
        )
        adapter.mediaTheme = MediaTheme.DEFAULT
        // The adapter is themed and configured before it is returned, so the base class receives
        // it ready to use.
        adapter.configure(ExtendedConfig(3, adapter))
        return adapter
    }


    final override fun createViewModel(): PickerViewModel = PickerViewModel()


}
