/*
 * Deselects one media file on a MediaFragmentCore when invoked, passing its file, key and a
 * position fixed when the action was built. MediaItemSelectAction, by contrast, selects the file
 * and reads the position at call time.
 */
package app.picker.media

import com.galdafen.droid.picker.provider.media.MediaFile
import com.galdafen.droid.picker.ui.fragment.MediaFragmentCore

class MediaSelectAction(
    private val file: MediaFile,
    private val mediaKey: String,
    private val index: Int,
    private val kind: Int
) : (MediaFragmentCore) -> Unit {
    override operator fun invoke(mediaFragmentCore: MediaFragmentCore) {
        when (kind) {
            0 -> mediaFragmentCore.updateSelection(
                mediaFile = file,
                key = mediaKey,
                position = index,
                isSelected = false
            )
            else -> mediaFragmentCore.updateSelection(
                mediaFile = file,
                key = mediaKey,
                position = index,
                isSelected = false
            )
        }
    }
}
