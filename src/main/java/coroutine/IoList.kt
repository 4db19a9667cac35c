package coroutine

import app.picker.media.SavedMediaLoader
import com.galdafen.droid.picker.provider.media.MediaFile
import com.galdafen.droid.picker.ui.fragment.selection.SelectedMediaLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the saved selection with [loader] on the IO dispatcher. */
suspend fun ioList(loader: SavedMediaLoader): List<MediaFile> = withContext(Dispatchers.IO) { loader.load(this) }

/** Loads the selection sheet's files with [loader] on the IO dispatcher. */
internal suspend fun ioList(loader: SelectedMediaLoader): List<MediaFile> = withContext(Dispatchers.IO) { loader.load() }
