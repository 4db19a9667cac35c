/*
 * Looks up a file for every saved selected media entry in parallel on the IO dispatcher and waits
 * for all the lookups. It returns the files found in map order and skips entries whose lookup
 * gives null.
 */
package app.picker.media

import com.galdafen.droid.picker.provider.media.MediaFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class SavedMediaLoader(private val manager: MediaSelectionManager) {
    suspend fun load(scope: CoroutineScope): List<MediaFile> {
        val items = manager.savedSelectedMedia().mediaMap.values.toList()

        return items.map { item ->
            scope.async(Dispatchers.IO + SupervisorJob()) {
                manager.selectedFile(item)
            }
        }.awaitAll().filterNotNull()
    }
}
