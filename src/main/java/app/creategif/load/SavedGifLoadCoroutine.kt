/*
 * Checks whether every stored source URI can still be opened, then hands the result to
 * SavedGifPermissionCoroutine on the main dispatcher. That step either asks for access again or
 * goes on to process the list. The folders, fragment, progress dialog and callback pass through
 * unchanged.
 */
package app.creategif.load

import android.net.Uri
import app.dialog.ProgressDialog
import editor.source.SourceData
import app.db.schema.ProjectAndSourceData
import com.galdafen.droid.gifmaker.creategif.saved.SavedGifFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SavedGifLoadCoroutine(
    val folders: ArrayList<SourceData>,
    val fragment: SavedGifFragment,
    val loader: ProgressDialog,
    val callback: ProjectAndSourceData
) {
    suspend fun run() {
        // Opening each source URI detects lost read access (SecurityException).
        var denied = false
        // The labelled loop lets the first SecurityException end both loops at once. Remaining
        // URIs are not probed, because one denial is enough to trigger the permission request.
        outer@ for (folder in folders) {
            val uris = folder.uris
            for (uriStr in uris) {
                try {
                    val uri = Uri.parse(uriStr)
                    fragment.requireContext().contentResolver.openInputStream(uri)
                        ?.close()
                } catch (e: SecurityException) {
                    denied = true
                    break@outer
                } catch (e: Exception) {
                    // Ignore other errors, not reported to the user.
                }
            }
        }

        // The next step dismisses a dialog and calls into the fragment, so it runs on Main.
        withContext(Dispatchers.Main) {
            SavedGifPermissionCoroutine(
                denied,
                loader,
                fragment,
                folders,
                callback
            ).run()
        }
    }
}
