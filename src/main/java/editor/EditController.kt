/*
 * Hosts the picker as a child fragment inside a plain FrameLayout. The layout's id is generated
 * once and kept in saved state, so after recreation the restored picker finds its container under
 * the same id. Picked files come back through the child fragment manager's result listener under
 * REQUEST_KEY.
 */
package editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.helpers.CommonUtils
import app.orderby.OrderByBuilder
import app.picker.parcel.MediaRequestBuilder
import app.picker2.LocalImageFragment
import callbacks.MultiSelectionBuilder
import com.galdafen.droid.gifmaker.filePicker.momento.MomentsActivity
import com.galdafen.droid.picker.provider.media.MediaFile
import com.galdafen.droid.picker.provider.media.params.MediaType
import com.galdafen.droid.picker.ui.data.theme.MediaTheme
import lambdas.ArgsAction
import picker.MediaPickerArgs
import picker.config.PickerConfigBuilder

/**
 * The picking part of the moments screen: a photo picker of several photos (without GIFs, newest
 * first). The files it hands back are the moments' selection: they go to the [MomentsActivity]
 * host, which is then told to confirm (and turns them into frames).
 */
class EditController : Fragment() {

    /**
     * Stays View.NO_ID until the first view is made. After that, the same id is reused on every
     * view recreation of this instance.
     */
    private var containerId = View.NO_ID

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // After process death the field starts at NO_ID again, so the saved id is read back. A
        // newly generated id would leave the restored picker without its container view.
        if (containerId == View.NO_ID) containerId = savedInstanceState?.getInt(KEY_CONTAINER_ID, View.NO_ID) ?: View.NO_ID
        if (containerId == View.NO_ID) containerId = View.generateViewId()
        return FrameLayout(inflater.context).apply { id = containerId }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CONTAINER_ID, containerId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is bound to viewLifecycleOwner, so it goes away with the view and is
        // registered again when the view is recreated.
        childFragmentManager.setFragmentResultListener(REQUEST_KEY, viewLifecycleOwner) { _, result ->
            val files = BundleCompat.getParcelableArrayList(result, EXTRA_SELECTED_LIST, MediaFile::class.java)
            // A missing or empty list leaves the host untouched. Outside a MomentsActivity the
            // result is dropped.
            if (!files.isNullOrEmpty()) {
                val host = activity as? MomentsActivity ?: return@setFragmentResultListener
                host.selectedMedia = ArrayList(files)
                host.onConfirmSelection()
            }
        }
        // A restored picker is kept; a new one is added only the first time.
        if (childFragmentManager.findFragmentById(view.id) != null) return
        val args = MediaPickerArgs().apply {
            theme = MediaTheme.DEFAULT
            request = MediaRequestBuilder(MediaType.IMAGE).apply {
                addWhereClause(MIME_TYPE) { excludeGifs() }
                orderByDateModified(OrderByBuilder::desc)
            }.build()
            config = PickerConfigBuilder().apply { selection = MultiSelectionBuilder().build() }.build()
            // This is the same key the result listener above waits on.
            tag = REQUEST_KEY
        }
        val picker = CommonUtils.withArgs(LocalImageFragment(), ArgsAction(14, args))
        // The container is the FrameLayout made in onCreateView, whose id is the view id.
        childFragmentManager.commit { replace(view.id, picker) }
    }

    private companion object {
        const val REQUEST_KEY = "MOMENTS_PICKER"
        const val EXTRA_SELECTED_LIST = "extra_selected_media_file_list"
        const val MIME_TYPE = "mime_type"
        const val KEY_CONTAINER_ID = "container_id"
    }
}
