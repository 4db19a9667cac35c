/*
 * Selects one media file on a MediaFragmentCore when invoked. It takes the position from the
 * item's bindingAdapterPosition at call time, not at the time the action was built.
 */
package app.picker.media

import com.galdafen.droid.picker.provider.media.MediaFile
import com.galdafen.droid.picker.ui.adapter.file.utils.selection.manager.data.SavedSelectedMedia
import com.galdafen.droid.picker.ui.fragment.MediaFragmentCore

class MediaItemSelectAction(
    private val file: MediaFile,
    private val key: String,
    private val item: SavedSelectedMedia.Item
) : (MediaFragmentCore) -> Unit {
    override operator fun invoke(mediaFragmentCore: MediaFragmentCore) {
        val index = item.bindingAdapterPosition

        mediaFragmentCore.updateSelection(
            mediaFile = file,
            key = key,
            position = index,
            isSelected = true
        )
    }
}
