package app.creategif.load

import app.db.schema.ProjectAndSourceData
import app.dialog.ProgressDialog
import com.galdafen.droid.gifmaker.creategif.saved.SavedGifFragment
import editor.source.SourceData

/**
 * Runs once media access is granted again after it was lost: goes on with the saved project's files
 * (fetching the missing ones first), which shows the progress dialog again.
 */
class DownloadAction(
    val dialog: ProgressDialog,
    val fragment: SavedGifFragment,
    val items: ArrayList<SourceData>,
    val item: ProjectAndSourceData
) : Runnable {
    override fun run() {
        SavedGifFragment.processGifList(fragment, items, item, dialog)
    }
}
