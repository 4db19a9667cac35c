/*
 * Supplies storage for a media selection each time it is invoked. Kind 0 returns the folder named
 * after the manager's selection id under filesDir/bcl_selection_cache, first creating that folder
 * and deleting the folders of other ids. Other kinds return the UUID that handle.a gives for KEY,
 * or a random one when that is null, after passing it to handle.b with KEY.
 */
package app.picker.media

import java.util.UUID
import app.helpers.FilterParser
import util.randomUuid

class LazyStorageProvider(
    private val manager: MediaSelectionManager,
    private val kind: Int
) : Function0<Any> {
    override operator fun invoke(): Any  = when (kind) {
        0 -> {
            val selectionId = manager.selectionId
            val root = FilterParser.appContext().filesDir.resolve("bcl_selection_cache").apply {
                // A plain file where the cache root should be is deleted recursively so the folder can
                // be created.
                if (isFile) deleteRecursively()
                if (exists()) {
                    // With current id X, every entry not named X is deleted, so only the current
                    // selection's cache is kept.
                    listFiles()?.forEach { dir ->
                        if (dir.name != selectionId.value.toString()) {
                            dir.deleteRecursively()
                        }
                    }
                }
            }
            root.resolve(selectionId.value.toString()).apply {
                mkdirs()
            }
        }
        else -> {
            val handle = manager.savedStateHandle
            val id = handle.a(KEY) as UUID? ?: randomUuid()
            handle.b(id, KEY)
            id
        }
    }
    companion object {
        private const val KEY = "media_file_selection_manager_saved_key_manager_id"
    }
}
