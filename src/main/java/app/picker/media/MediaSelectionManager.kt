package app.picker.media

import androidx.lifecycle.SavedStateHandle
import com.galdafen.droid.picker.provider.media.MediaFile
import com.galdafen.droid.picker.ui.adapter.file.utils.selection.manager.data.SavedSelectedMedia
import com.galdafen.droid.picker.ui.fragment.MediaFragmentCore
import events.SelectionEvent
import java.io.File
import java.util.UUID
import kotlinx.coroutines.coroutineScope
import selectionlistener.MediaSelectionListener

/**
 * The picker's selection, kept in [savedStateHandle] so it survives recreation: the selected items
 * by key, in the order they were selected, with each item's media file stored in this selection's
 * cache folder. The cores that follow it (its listeners) are told of each change.
 */
class MediaSelectionManager(val savedStateHandle: SavedStateHandle) {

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

    fun isSelected(key: String): Boolean = key in savedSelectedMedia().mediaMap

    /**
     * Adds [file] under [key] after the files selected so far (shown at [bindingAdapterPosition] in
     * its list); every core sharing the selection adds it to its sheet, which shows from one file on.
     */
    fun select(file: MediaFile, key: String, bindingAdapterPosition: Int) {
        val saved = savedSelectedMedia().mediaMap
        if (key in saved) return
        val position = (saved.values.maxOfOrNull { it.position } ?: -1) + 1
        val item = SavedSelectedMedia.Item(selectionId.value, key, position, bindingAdapterPosition)
        item.putMediaFile(file, cacheDirectory.value)
        save(saved + (key to item), MediaItemSelectAction(file, key, item))
    }

    /** Removes [file] from the selection; the sheet hides once nothing is left. */
    fun deselect(file: MediaFile, key: String, bindingAdapterPosition: Int) {
        val saved = savedSelectedMedia().mediaMap
        if (key !in saved) return
        save(saved - key, MediaSelectAction(file, key, bindingAdapterPosition, 0))
    }

    private fun save(mediaMap: Map<String, SavedSelectedMedia.Item>, action: (MediaFragmentCore) -> Unit) {
        savedStateHandle.b(SavedSelectedMedia(mediaMap), KEY_SELECTED_MEDIA)
        forEachCore(action)
        forEachCore(SelectionSheetToggle(mediaMap.size))
    }

    /** Hands [event] to the cores sharing this selection: kind 5 gives them its files as the picked result. */
    fun dispatch(event: SelectionEvent) {
        if (event.kind == 5) forEachCore { it.notifySelectionResultList(event.files, null) }
    }

    private fun forEachCore(action: (MediaFragmentCore) -> Unit) {
        listeners.toList().forEach { action(it as MediaFragmentCore) }
    }

    private companion object {
        const val KEY_SELECTED_MEDIA = "media_file_selection_manager_saved_key_selected_media"
    }
}
