/*
 * Applies a trim selection to the player, copies the resulting range onto every filtered sticker,
 * and then redraws the sticker view; changes arriving before the player's sources are ready are
 * ignored.
 */
package app.editor.presenter

import androidx.lifecycle.Observer
import app.db.schema.StickerData
import trim.GridState
import app.playback.ImageSourcePlayer
import app.playback.TransformedFrameSource
import com.galdafen.droid.gifmaker.editPage.EditorViewModel

class TrimObserver(val presenter: EditorPresenter, val viewModel: EditorViewModel) :
    Observer<GridState> {
    override fun onChanged(gridState: GridState) {
        val imagePlayer = presenter.imagePlayer as ImageSourcePlayer
        if (imagePlayer.isSourcesReady) {
            imagePlayer.setRange(gridState.startIndex, gridState.endIndex)
            val value = viewModel.sticker.getValue()
            val stickers = (value as StickerData?)!!.filterStickers()
            for (sticker in stickers) {
                val range = sticker.frameRange()
                // Start and end are read back from the frame source after setRange rather than
                // taken from GridState; a missing source throws.
                val startIndex = (imagePlayer.frameSource as TransformedFrameSource?)?.getStartIndex()!!
                var endIndex: Int? = null
                val frameSource = imagePlayer.frameSource as TransformedFrameSource?
                if (frameSource != null) {
                    endIndex = synchronized(frameSource.lock) { frameSource.endIndex }
                }
                endIndex!!
                // A start below 0 or past the end throws IllegalArgumentException before any range
                // is written.
                require(!(startIndex < 0 || startIndex > endIndex))
                range.start = startIndex
                range.end = endIndex
            }
            presenter.stickerView.invalidateViews()
        }
    }
}
