/*
 * Routes a view click to one of three actions, chosen by the kind given at construction, with
 * target cast to the type that kind expects; a target of another type throws ClassCastException.
 * Kind 0 clears the frame editor's popup and selection and then forwards the click. Kind 1 reaches
 * the editor through an adapter's wrapped object and either warns that the frame limit is reached
 * or opens the file picker for the remaining slots. Any other kind closes a trim fragment.
 */
package app.gifmaker.editor

import android.view.View
import android.widget.Toast
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.application.MyApplication
import com.galdafen.droid.gifmaker.filePicker.FilePickerActivity
import app.media2.ClickListener
import app.adapter2.ObjectAdapter
import app.trim.FrameTrimFragment
import app.picker3.MediaType2
import app.util.AppUtils

class ClickDispatcher(
    val kind: Int,
    val target: Any?,
) : ClickListener() {

    override fun onViewClick(v: View) {
        when (kind) {
            0 -> {
                val f = target as FrameEditFragment
                f.popupController.dismissPopup()
                f.adapter.clearSelection()
                // The popup and the selection are reset first, so the forwarded click handler
                // starts with no popup open and nothing selected.
                f.clickHandler.onClick(v)
            }

            1 -> {

                // The cast is nullable, so a null target turns this whole branch into a no-op.
                val f = target as ObjectAdapter?
                f?.let {
                    // The adapter's wrapped object must be a FrameEditFragment, or the cast throws.
                    val fragment = it.wrapped as FrameEditFragment
                    fragment.popupController.dismissPopup()
                    fragment.adapter.clearSelection()
                    // at most 200 frames can be added
                    if (fragment.frameItems.size == 200) {
                        val template = fragment.context?.resources?.getString(R.string.cant_add_more_frame_msg)
                        val message = String.format(
                            template!!, 200
                        )
                        // The previous toast is cancelled before a new one is stored, so repeated
                        // taps replace the message instead of queueing several toasts.
                        AppUtils.toast?.cancel()
                        AppUtils.toast =
                            Toast.makeText(
                                MyApplication.appContext(), message, Toast.LENGTH_SHORT
                            )
                        AppUtils.toast!!.show()

                    } else {
                        // The picker gets only the free slots, for example 150 frames gives
                        // allowedFileCount 50, and it picks one item at a time.
                        val intent = FilePickerActivity.createIntent(
                            fragment.requireContext(),
                            mediaType = MediaType2.ALL,
                            limit = 1,
                            allowImage = true,
                            frameSize = fragment.viewModel.frameSize,
                            frameFolderpath = fragment.viewModel.inputFramesFolderPath,
                            allowedFileCount = 200 - (fragment.frameItems.size),
                            isInfinitePick = false,
                            allowEmpty = false
                        )
                        // The picker's result comes back to the fragment's onActivityResult with
                        // request code 100.
                        fragment.startActivityForResult(intent, 100)
                    }
                }
            }

            else -> {

                val f = target as FrameTrimFragment
                f.dismiss()
            }
        }
    }

}
