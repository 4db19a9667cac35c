package app.creategif.load

import app.db.schema.ProjectAndSourceData
import app.dialog.ProgressDialog
import com.galdafen.droid.gifmaker.creategif.saved.SavedGifFragment
import com.galdafen.droid.gifmaker.data.projectDB.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This stores the source container in the database, then loads media on Main.
 */
suspend fun releaseDatabase(progressDialog: ProgressDialog,
                            fragment: SavedGifFragment, projectAndSourceData: ProjectAndSourceData) {
    try {
        projectAndSourceData.sourceContainer.update(AppDatabase.getDatabase(fragment.requireContext()))
    } catch (_: Exception) {
        // the media is loaded even if the update fails
    }

    // loadMedia starts on Main, so even its source setup, including reading video metadata, runs
    // on the main thread.
    withContext(Dispatchers.Main) {
        loadMedia(
            fragment,
            projectAndSourceData.projectData, progressDialog, projectAndSourceData
        )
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
