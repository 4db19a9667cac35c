package app.creategif.load

import android.widget.Toast
import app.db.schema.ProjectAndSourceData
import app.dialog.ProgressDialog
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.creategif.saved.SavedGifFragment
import requests.DownloadListener

/**
 * Hears the end of a download of the saved GIFs screen; [kind] tells which: 18, a missing file of
 * the saved project [item]. A finished file moves on to the next one (or to the project's media); a
 * failed one closes the dialog and says so, and the project is not opened.
 */
class MissingFileListener(
    val fragment: SavedGifFragment,
    val dialog: ProgressDialog,
    val item: ProjectAndSourceData,
    val kind: Int
) : DownloadListener {

    override fun onDownloadComplete() {
        when (kind) {
            18 -> SavedGifFragment.advanceDownload(dialog, fragment, item)
            else -> throw IllegalArgumentException("Unknown download kind $kind")
        }
    }

    override fun onError(error: Throwable) {
        dialog.dismiss()
        // The screen may be gone by the time the download fails.
        val context = fragment.context ?: return
        Toast.makeText(context, R.string.missing_file_download_failed, Toast.LENGTH_SHORT).show()
    }
}
