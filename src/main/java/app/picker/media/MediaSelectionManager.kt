package app.picker.media

import androidx.lifecycle.U_2
import com.galdafen.droid.picker.provider.media.MediaFile
import com.galdafen.droid.picker.ui.adapter.file.utils.selection.manager.data.SavedSelectedMedia
import java.io.File
import java.util.UUID
import kotlinx.coroutines.coroutineScope
import selectionlistener.MediaSelectionListener

/**
 * The picker's selection, kept in [savedStateHandle] so it survives recreation: the selected items
 * by key, with each item's media file stored in this selection's cache folder.
 */
class MediaSelectionManager(val savedStateHandle: U_2) {

    /** The id of this selection, kept in saved state. */
    val selectionId: Lazy<UUID> = lazy { LazyStorageProvider(this, 1).invoke() as UUID }

    /** This selection's cache folder; folders of other selections are removed when it is made. */
    val cacheDirectory: Lazy<File> = lazy { LazyStorageProvider(this, 0).invoke() as File }

    private val listeners = LinkedHashSet<MediaSelectionListener>()

    fun addListener(listener: MediaSelectionListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: MediaSelectionListener) {
        listeners.remove(listener)
    }

    /** The saved selection; empty when nothing was selected yet. */
    fun savedSelectedMedia(): SavedSelectedMedia =
        savedStateHandle.a<SavedSelectedMedia>(KEY_SELECTED_MEDIA) ?: SavedSelectedMedia(emptyMap())

    fun selectedCount(): Int = savedSelectedMedia().mediaMap.size

    /** The media file stored for [item], or null when it cannot be read back. */
    fun selectedFile(item: SavedSelectedMedia.Item): MediaFile? = item.getMediaFile(cacheDirectory.value)

    /** Every selected media file that can be read back. */
    suspend fun loadSavedMedia(): List<MediaFile> = coroutineScope { SavedMediaLoader(this@MediaSelectionManager).load(this) }

    private companion object {
        const val KEY_SELECTED_MEDIA = "media_file_selection_manager_saved_key_selected_media"
    }
}
