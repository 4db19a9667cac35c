package load

import android.content.DialogInterface
import app.db.schema.ProjectAndSourceData
import app.dialog.ProgressDialog
import com.galdafen.droid.gifmaker.creategif.saved.SavedGifFragment

/**
 * The confirmation after the last missing file has been fetched: moves on to loading the GIF items
 * of [item], reusing [progressDialog].
 */
class ConfirmAdvanceListener(
    private val progressDialog: ProgressDialog,
    private val fragment: SavedGifFragment,
    private val item: ProjectAndSourceData
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.startGifDownload(item, progressDialog)
    }
}
