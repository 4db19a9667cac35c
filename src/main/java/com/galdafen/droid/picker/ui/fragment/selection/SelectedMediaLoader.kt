/*
 * Loads the saved selection from the fragment's selection manager and checks each file's URI
 * against the download results in saved state, so files that were downloaded are swapped for a
 * DownloadedMediaFile.
 */
package com.galdafen.droid.picker.ui.fragment.selection

import com.galdafen.droid.picker.provider.media.MediaFile
import com.galdafen.droid.picker.ui.data.media.DownloadedMediaFile

internal class SelectedMediaLoader(
    private val fragment: MediaSelectionFragment<*>,
) {
    suspend fun load(): List<MediaFile> {
        return fragment.selectionManager.loadSavedMedia().map {
            // A matching file is wrapped with the download's output URI and file, and keeps the
            // original as mediaFile; a file with no entry is returned as is, in the same place in
            // the list.
            fragment.savedState.downloadedUriMap[it.uri]?.let { downloadResult ->
                DownloadedMediaFile(
                    uri = downloadResult.outputUri,
                    absoluteFile = downloadResult.outputFile,
                    mediaFile = it,
                )
            } ?: it
        }
    }
}
