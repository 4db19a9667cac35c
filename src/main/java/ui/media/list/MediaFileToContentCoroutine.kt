package ui.media.list

import android.os.Bundle
import com.galdafen.droid.picker.provider.media.MediaFile
import com.galdafen.droid.picker.ui.data.media.UiMediaFile
import app.util.AppUtils as Failures

/**
 * Builds a [UiMediaFile.Content] for a freshly-emitted item, keying it by the media
 * id so the selection tracker can resolve the chosen row.
 */
internal class MediaFileToContentCoroutine(
    private val owner: MediaFileListFragment<*>,
) : suspend (MediaFile) -> UiMediaFile.Content<MediaFile>? {
    override suspend operator fun invoke(media: MediaFile): UiMediaFile.Content<MediaFile>? {
        // The id's string form is used both as key and as argument, e.g. id 42 gives "42" for
        // each.
        val selectionKey = media.id.toString()
        val extras = lazy { Bundle() }
        // The failure branch is reached only if the id's string form is blank.
        val selectionArgument: String = media.id.toString().let { value -> value.takeIf { it.isNotBlank() } }
            ?: Failures.fail("Selection key can not be empty", "bcl_file_picker")
        // The bundle is never filled here, so this yields null; a copy is passed when it does hold
        // values.
        val mediaFileDetails = extras.value.takeIf { !it.isEmpty }?.let { Bundle(it) }
        return UiMediaFile.Content(selectionKey, selectionArgument, mediaFileDetails, media)
    }
}
