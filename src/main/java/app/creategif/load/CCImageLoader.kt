package app.creategif.load

import android.content.DialogInterface
import app.db.schema.ProjectAndSourceData
import com.galdafen.droid.gifmaker.creategif.saved.SavedGifFragment
import com.galdafen.droid.gifmaker.creategif.saved.SavedViewModel

/**
 * The confirming button of the remove-project dialog: deletes the saved project [item] with its
 * folder, then closes the dialog. [kind] is the caller's dispatch code.
 */
class CCImageLoader(
    private val fragment: SavedGifFragment,
    private val item: ProjectAndSourceData,
    val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val viewModel = fragment.viewModelLazy.value as SavedViewModel
        viewModel.deleteSavedGif(item.projectData, item.projectData.projectFolder)
        dialog.dismiss()
    }
}
