/*
 * Click handler for the editor's export button (type 0) and back button (any other type). On
 * export, an already open share page triggers the exit dialog. Otherwise, purchased users share
 * straight away. Free users get a per-media-type export count kept in the activity's preferences,
 * and they are shown EditorPreviewFragment once the free uses are spent.
 */
package app.editpage.helpers

import android.os.Bundle
import android.view.View
import app.obdelia.EditorPreviewFragment
import app.media2.ClickListener
import app.billing.ProductDetailsHolder
import com.galdafen.droid.gifmaker.editPage.EditActivity
import project.Draft

class ExportClickListener(private val activity: EditActivity, private val type: Int) : ClickListener() {
    override fun onSingleClick(v: View) {
        if (type == 0) {
            if (activity.data.sharePageOpened) {
                activity.showExitDialog()
            } else {
                //Free Export section
                val mediaType = (activity.editorViewModel.mainProjectData.value as Draft).mediaType
                if (ProductDetailsHolder.isPurchased()) {
                    activity.onShareClick()
                } else {
                    val prefs = activity.exportPrefs
                    // The key includes the media type's key, so each media type has its own count.
                    val key = "free_export_count_" + mediaType.key
                    val count = prefs.getInt(key, 0)
                    // The count is incremented before the limit check, and also on blocked clicks.
                    // Reads of 0, 1 and 2 share; the fourth click reads 3 and opens the dialog.
                    prefs.edit().putInt(key, count + 1).apply()


                    if (count < 3) {
                        activity.onShareClick()
                    } else {
                        val dialog = EditorPreviewFragment().apply {
                            arguments = Bundle().apply {
                                putBoolean("dismissOnRecreation", true)
                            }
                        }
                        dialog.show(activity.supportFragmentManager, null)
                        // Playback is paused on the controller, the flag and the player view so
                        // the preview doesn't keep running behind the dialog.
                        activity.mediaPlayerController.pause()
                        activity.isPlaybackPaused = true
                        activity.binding.playerView.pause()
                    }
                }
            }

        } else {
            activity.onBackRequested()
        }
    }
}
