/*
 * Chooses the next step after the URI access check, running on the main thread when called from
 * SavedGifLoadCoroutine.
 */
package app.creategif.load

import app.dialog.ProgressDialog
import editor.source.SourceData
import com.galdafen.droid.gifmaker.creategif.saved.SavedGifFragment
import app.db.schema.ProjectAndSourceData

class SavedGifPermissionCoroutine(
    val deniedFlag: Boolean,
    val mediaLoader: ProgressDialog,
    val fragment: SavedGifFragment,
    val items: ArrayList<SourceData>,
    val callback: ProjectAndSourceData
) {
    suspend fun run() {
        // When access was lost, the progress dialog is closed before the permission request, and
        // DownloadAction receives the same dialog, fragment, items and callback.
        // progressPermission must be set, or the !! throws.
        if (deniedFlag) {
            mediaLoader.dismiss()
            fragment.progressPermission!!.requestPermission(
                DownloadAction(
                    mediaLoader, fragment, items, callback
                )
            )
        } else {
            SavedGifFragment.processGifList(fragment,
                items,
                callback,
                mediaLoader
            )
        }
    }
}
