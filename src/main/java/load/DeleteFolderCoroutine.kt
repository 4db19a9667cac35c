package load

import java.io.File
import kotlinx.coroutines.CoroutineScope

/** Deletes a project's folder with everything in it; a null path deletes nothing. */
class DeleteFolderCoroutine(private val projectFolderPath: String?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val path = projectFolderPath ?: return
        File(path).deleteRecursively()
    }
}
