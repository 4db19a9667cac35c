/*
 * Routes each editor LiveData change to the matching presenter update, with the kind number set at
 * registration choosing the branch: sticker data, sources, canvas ratio, crop, rotation and flip,
 * frame rate, playback direction, or border. Most branches delegate to EditorPresenter methods;
 * the rest write straight to the player.
 */
package app.editor.presenter

import android.net.Uri
import androidx.lifecycle.Observer
import app.db.schema.StickerData
import editor.source.SourceContainer
import stickers.ImageSticker
import stickers.Sticker
import app.gifmaker.speed.DirectionData
import app.imageloader.ImageLoader
import app.playback.FramePlayer
import app.sync.ReadyCallback
import java.io.File

/** Applies one of the editor's LiveData values to the preview; [kind] selects which one. */
class EditorStateObserver<T : Any>(
    val presenter: EditorPresenter,
    val kind: Int
) : Observer<T> {

    override fun onChanged(value: T) {
        when (kind) {
            // New sticker data replaces the canvas sticker first, then the border is reapplied
            // onto it before the sticker list is swapped in.
            0 -> {
                val data = value as StickerData
                presenter.playerView.apply {
                    canvasSticker = data.canvasLayerSticker
                    refreshStickerView()
                }
                presenter.applyBorder()
                val stickers = data.stickerList
                presenter.stickerView.apply {
                    stickerList = stickers as MutableList<Sticker>
                    invalidateViews()
                }
                // With looping on, each ImageSticker's file is loaded through the presenter's
                // image loader and a ReadyCallback.
                if (presenter.loopEnabled) {
                    for (sticker in stickers) {
                        if (sticker is ImageSticker) {
                            val uri = Uri.fromFile(File(sticker.path))
                            ImageLoader.load(
                                presenter.imageLoader,
                                uri,
                                ReadyCallback(12, sticker, presenter)
                            )
                        }
                    }
                }
            }

            1 -> {
                val container = value as SourceContainer
                val p = presenter.imagePlayer
                val m = presenter.viewModel
                // Sources load only when at least one is selected; otherwise the player keeps what
                // it had.
                if (container.countSelected() > 0) {
                    val size = m.frameSize
                    p.loadSources(container, m.frameCache, size.getWidth(), size.getHeight())
                }
            }

            2 -> presenter.updatePreviewSize()
            3 -> presenter.applyCropAndRotation()
            4 -> presenter.applyCropAndRotation()
            // The delay comes from the view model's interval, not from the observed value itself.
            5 -> presenter.imagePlayer.frameDelay = presenter.viewModel.frameIntervalMs
            6 -> {
                val player = presenter.imagePlayer as FramePlayer
                val direction = (value as DirectionData).direction
                // The direction changes under the player's lock, which onSpeedChanged also takes
                // when it reads the current frame.
                synchronized(player.lock) {
                    player.sequencer.changeDirection(direction)
                }
            }

            else -> presenter.applyBorder()
        }
    }
}
