/*
 * Handles taps on a saved item, chosen by mode: 0 opens the project and any other value asks
 * whether to remove it. Opening first loads the marked sources with SavedGifLoadCoroutine on an IO
 * thread behind a progress dialog, or opens the editor directly when none are marked. Removal only
 * shows a confirmation dialog, and its positive button is handled by CCImageLoader.
 */
package app.creategif.load

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.db.schema.ProjectAndSourceData
import app.dialog.ProgressDialog
import app.media2.ClickListener
import app.media2.VideoUtils
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.creategif.saved.SavedGifFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ItemClickListener(
    val fragment: SavedGifFragment?,
    val item: ProjectAndSourceData,
    val mode: Int
) : ClickListener() {


    override fun onClick(view: View) {
        when (mode) {

            0 -> {
                val item = item
                // The adapter may pass a null fragment, and the tap is then ignored.
                val fragment = fragment ?: return
                // initialises the lazily created adapter
                fragment.adapter
                val editableFrames = item.sourceContainer.sourceList

                // Only the first source is checked for image ids; if it has none, a toast says
                // there is nothing to edit.
                if (editableFrames.isNotEmpty() && editableFrames[0].imageIdList
                        .isNotEmpty()
                ) {
                    // Keeps sources that have both isFrameDeletable and isFrameDeleted set; of
                    // three sources where only the second has both set, one is passed on.
                    val loadableFrames = editableFrames.filter {
                        it.isFrameDeletable && it.isFrameDeleted
                    }
                    if (loadableFrames.isNotEmpty()) {
                        val progressDialog =
                            ProgressDialog(
                                fragment.requireContext(), null
                            )
                        // The dialog shows a subtitle but no percentage, and its button stays
                        // disabled while loading runs.
                        progressDialog.setShowPercent(false)
                        progressDialog.setSubtitleVisible(true)
                        progressDialog.setButtonEnabled(false)
                        progressDialog.show()

                        // Launched in the view lifecycle scope, so the load is cancelled if the
                        // fragment's view is destroyed; the filtered list is copied into an
                        // ArrayList for the coroutine.
                        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                            SavedGifLoadCoroutine(
                                ArrayList(loadableFrames),
                                fragment,
                                progressDialog,
                                item
                            ).run()
                        }
                    } else {
                        // No source needs loading, so the editor opens at once.
                        fragment.openProjectEditor(item.projectData.projectId)
                    }

                } else {
                    VideoUtils.toast(
                        fragment.getString(R.string.saved_gif_nothing_to_edit_toast)
                    )
                }
            }

            else -> {
                val item = item
                val fragment = fragment ?: return
                val alertDialog = AlertDialog.Builder(
                    fragment.requireContext()
                )
                alertDialog.setTitle(
                    fragment.requireContext().getResources()
                        .getString(
                            R.string.saved_gif_remove_project_dialog_title
                        )
                )
                alertDialog.setMessage(
                    fragment.requireContext().getResources()
                        .getString(
                            R.string.saved_gif_remove_project_dialog_body

                        )
                )
                // Confirming hands the item to CCImageLoader with mode 0.
                alertDialog.setPositiveButton(
                    fragment.requireContext().getResources()
                        .getString(
                            R.string.save_project_dialog_positive_button_label
                        ),
                    CCImageLoader(
                        fragment, item, 0
                    )
                )
                // A null listener lets the negative button simply close the dialog.
                alertDialog.setNegativeButton(
                    fragment.requireContext().resources
                        .getString(
                            R.string.save_project_dialog_negative_button_label
                        ), null
                )
                val alert = alertDialog.create()
                alert.show()
            }
        }
    }
}
