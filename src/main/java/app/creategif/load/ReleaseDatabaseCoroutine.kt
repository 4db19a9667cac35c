package app.creategif.load

import app.db.schema.ProjectAndSourceData
import app.dialog.ProgressDialog
import com.galdafen.droid.gifmaker.creategif.saved.SavedGifFragment
import com.galdafen.droid.gifmaker.data.projectDB.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This stores the source container in the database, then opens the project in the editor on Main.
 */
suspend fun releaseDatabase(progressDialog: ProgressDialog,
                            fragment: SavedGifFragment, projectAndSourceData: ProjectAndSourceData) {
    try {
        projectAndSourceData.sourceContainer.update(AppDatabase.getDatabase(fragment.requireContext()))
    } catch (_: Exception) {
        // the media is loaded even if the update fails
    }

    // With the frames written again and the sources stored, the project opens in the editor.
    withContext(Dispatchers.Main) {
        progressDialog.dismiss()
        fragment.openProjectEditor(projectAndSourceData.projectData.projectId)
    }
}

/** Runs [releaseDatabase] as the block of a coroutine launched by the saved GIFs screen. */
class ReleaseDatabaseCoroutine(
    private val progressDialog: ProgressDialog,
    private val fragment: SavedGifFragment,
    private val projectAndSourceData: ProjectAndSourceData
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        releaseDatabase(progressDialog, fragment, projectAndSourceData)
    }
}
