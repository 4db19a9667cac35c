/*
 * Drives the editor's preview from EditorViewModel state: the constructor subscribes an observer
 * to each LiveData value, and each observer routes to a method here such as applyBorder,
 * applyCropAndRotation or updatePreviewSize. The remaining kinds of project data are observed by
 * the AdjustmentController it creates, as the constructor's final check requires. The presenter
 * also listens for sticker list changes on the StickerView and moves TrimmerIconSticker instances
 * between that interactive view and the GIF renderer, keeping their frame ranges in step with the
 * player. Lifecycle calls are forwarded to the controller, and clear() undoes the listener
 * registrations and cancels pending Glide loads.
 */
package app.editor.presenter

import android.app.Activity
import android.content.Context
import android.graphics.RectF
import androidx.lifecycle.LifecycleOwner
import app.base.BasePresenter
import app.borders.BorderData
import app.crop.CropData
import app.db.schema.StickerData
import app.imageloader.ImageLoader
import app.layout.ViewLayoutRunnable
import app.livedata.LiveDataObserver
import app.playback.ImageSourcePlayer
import app.playback.PlayerFrameSink
import app.playback.SpeedListener
import app.playback.TransformedFrameSource
import project.EditKind
import app.resources.SourceResetObserver
import app.sticker.TrimmerIconSticker
import stickers.Sticker
import stickerkit.StickerListChangeListener
import numbers.MathUtil
import com.galdafen.droid.gifmaker.customView.SizeChangeCallbackConstraintLayout
import com.galdafen.droid.gifmaker.editPage.EditorViewModel
import com.galdafen.droid.gifmaker.editPage.imagePlayer.view.ImagePlayerView
import com.galdafen.droid.sticker.StickerView
import com.bumptech.glide.Glide
import edit.rotateflip.RotateFlipData

class EditorPresenter(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    viewModel: EditorViewModel,
    imagePlayer: PlayerFrameSink,
    previewContainer: SizeChangeCallbackConstraintLayout,
    playerView: ImagePlayerView,
    stickerView: StickerView,
    loopEnabled: Boolean
) : BasePresenter(lifecycleOwner), SpeedListener, StickerListChangeListener {

    val viewModel: EditorViewModel
    val imagePlayer: PlayerFrameSink
    val previewContainer: SizeChangeCallbackConstraintLayout
    val playerView: ImagePlayerView
    val stickerView: StickerView
    val loopEnabled: Boolean
    /**
     * Built from the player view's renderer; holds the background bitmap and Glide target that
     * clear() releases.
     */
    val adjustmentController: AdjustmentController
    val imageLoader: ImageLoader
    /**
     * Registered on previewContainer in init and removed again in clear().
     */
    private val sizeListener: CreditCountdownTimer

    init {
        this.viewModel = viewModel
        this.imagePlayer = imagePlayer
        this.previewContainer = previewContainer
        this.playerView = playerView
        this.stickerView = stickerView
        this.loopEnabled = loopEnabled
        adjustmentController = AdjustmentController(context, lifecycleOwner, playerView.gifRenderer, viewModel, playerView)
        imageLoader = ImageLoader(context, 13)

        // Both registrations are undone in clear(), so a presenter that is not cleared stays
        // attached to the player and sticker view.
        imagePlayer.addProgressListener(this)
        stickerView.gestureListeners.add(this)

        // ProjectDataObserver's kind 0 branch is empty, so changes to the main project data cause
        // no work here.
        observe(LiveDataObserver(viewModel.mainProjectData, ProjectDataObserver(0)))
        // EditorStateObserver's kind number picks its branch: 1 sources, 2 canvas, 3 crop, 4
        // rotation and flip, 5 frame rate, 6 direction, 7 border, and 0 stickers.
        observe(LiveDataObserver(viewModel.sourceContainer, EditorStateObserver(this, 1)))
        observe(LiveDataObserver(viewModel.trim, TrimObserver(this, viewModel)))
        observe(LiveDataObserver(viewModel.canvas, EditorStateObserver(this, 2)))
        observe(LiveDataObserver(viewModel.crop, EditorStateObserver(this, 3)))
        observe(LiveDataObserver(viewModel.rotateFlip, EditorStateObserver(this, 4)))
        observe(LiveDataObserver(viewModel.fps, EditorStateObserver(this, 5)))
        observe(LiveDataObserver(viewModel.direction, EditorStateObserver(this, 6)))
        observe(LiveDataObserver(viewModel.border, EditorStateObserver(this, 7)))
        observe(LiveDataObserver(viewModel.sticker, EditorStateObserver(this, 0)))

        viewModel.observeSourceReset(lifecycleOwner, SourceResetObserver(2, viewModel, this))

        sizeListener = CreditCountdownTimer(this)
        previewContainer.sizeChangeListeners.add(sizeListener)

        // Every kind of project data must be observed either here or by the adjustment controller.
        val size = observers.size
        // The presenter fails at construction if the two observer lists together don't match
        // EditKind's entries, so adding an EditKind needs a matching observer here or in the
        // controller.
        if (adjustmentController.observers.size + size != EditKind.values().size) {
            throw RuntimeException("All project data have not been added to be observed.")
        }
    }

    /**
     * The controller starts after the base presenter and stops after it in onStop.
     */
    override fun onStart() {
        super.onStart()
        adjustmentController.onStart()
    }

    override fun onStop() {
        super.onStop()
        adjustmentController.onStop()
    }

    /**
     * Stops the presenter and controller, drops the background bitmap, cancels Glide loads still
     * bound to targets, then unregisters from the player, the sticker view and the preview
     * container.
     */
    fun clear() {
        onStop()
        val controller = adjustmentController
        controller.onStop()
        val context = controller.context
        controller.backgroundBitmap = null
        if (controller.backgroundTarget != null) {
            // Glide.with rejects a destroyed Activity, so a target tied to a dead or finishing
            // activity is only forgotten, not cleared; non-Activity contexts are always cleared.
            val activity = context as? Activity
            if (activity != null) {
                if (!activity.isDestroyed && !activity.isFinishing) {
                    Glide.with(context).clear(controller.backgroundTarget)
                }
            } else {
                Glide.with(context).clear(controller.backgroundTarget)
            }
            controller.backgroundTarget = null
        }
        val requests = imageLoader.requests
        // Only active requests are cancelled through Glide, but every target reference is dropped
        // and the list is emptied afterwards.
        for (request in requests) {
            if (request.target != null) {
                if (request.isActive()) {
                    Glide.with(request.owner.context as Context).clear(request.target)
                }
                request.target = null
            }
        }
        requests.clear()
        imagePlayer.removeProgressListener(this)
        stickerView.gestureListeners.remove(this)
        previewContainer.sizeChangeListeners.remove(sizeListener)
    }

    /**
     * Copies the border settings onto the canvas sticker; an unset border value fails the cast. It
     * runs on border changes and after new sticker data replaces the canvas sticker, so the new
     * sticker carries the current border.
     */
    fun applyBorder() {
        val value = viewModel.border.getValue() as BorderData
        val border = value.border
        val corner = value.corner
        val zoom = value.zoom
        val borderColor = value.borderColor
        val sticker = playerView.canvasSticker
        sticker.border = border
        sticker.corner = corner
        sticker.zoom = zoom
        // zoomOutput is kept equal to zoom.
        sticker.zoomOutput = zoom
        sticker.borderColor = borderColor
        playerView.refreshStickerView()
    }

    /**
     * Pushes crop and rotate/flip onto the player and its transformed frame source; it runs on
     * either a crop or a rotation change, and both values must be set or the !! throws.
     */
    fun applyCropAndRotation() {
        val crop = viewModel.crop.getValue()
        // The RectF constructor copies the rect, so the player does not share the rect held by
        // CropData.
        val cropRect = RectF((crop as CropData?)!!.normalizedRect)
        val rotation = (viewModel.rotateFlip.getValue() as RotateFlipData?)!!.rotation
        val flippedHorizontally =
            (viewModel.rotateFlip.getValue() as RotateFlipData?)!!.flippedHorizontally
        val flippedVertically =
            (viewModel.rotateFlip.getValue() as RotateFlipData?)!!.flippedVertically
        val player = imagePlayer as ImageSourcePlayer
        player.cropRect = cropRect
        player.rotation = rotation
        player.flipHorizontal = flippedHorizontally
        player.flipVertical = flippedVertically
        // Without a frame source yet, only the player's fields change.
        val fs = player.frameSource as TransformedFrameSource?
        fs?.setTransform(cropRect, rotation, flippedHorizontally, flippedVertically)
    }

    /**
     * Fits the canvas ratio inside the container, keeping the full width when the canvas is wider
     * than the container and the full height otherwise. Example: a 1000x800 container with ratio
     * 2.0 gives 1000x500; ratio 1.0 gives 800x800. A zero width or height, as before first layout,
     * leaves the preview untouched.
     */
    fun updatePreviewSize() {
        val containerWidth = previewContainer.getWidth()
        val containerHeight = previewContainer.getHeight()
        if (containerWidth > 0 && containerHeight > 0) {
            var previewWidth = containerWidth
            var previewHeight = containerHeight
            val cw = containerWidth.toFloat()
            val ch = containerHeight.toFloat()
            val ratio = viewModel.canvasRatio
            val containerRatio = cw / ch
            if (ratio > containerRatio) {
                previewHeight = MathUtil.round(cw / ratio)
            } else {
                previewWidth = MathUtil.round(ch * ratio)
            }
            // Posted to the view's message queue, so the new size is applied after this call
            // returns rather than inside it.
            playerView.post(ViewLayoutRunnable(playerView, previewWidth, previewHeight, this))
        }
    }

    /**
     * A TrimmerIconSticker entering the sticker view gets the current trim range and is taken out
     * of the GIF renderer; onStickerRemoved does the reverse.
     */
    override fun onStickerAdded(sticker: Sticker) {
        if (sticker is TrimmerIconSticker) {
            // A new area is drawn over the frames played, as a trim sets them (TrimObserver).
            (imagePlayer.frameSource as TransformedFrameSource?)?.let { source ->
                sticker.frameRange().start = source.getStartIndex()
                // The end index is read under the source's lock, as TrimObserver does; the start
                // index is read without it.
                sticker.frameRange().end = synchronized(source.lock) { source.endIndex }
            }
            val view = playerView
            val renderer = view.gifRenderer
            renderer.stickers.remove(sticker)
            renderer.removeCurrentSticker()
            // Drop the overlay layer once no sticker is rendered into the frames any more.
            if (renderer.stickers.isEmpty()) {
                view.renderPipeline.removeLayer(view.overlayLayer)
                view.refreshStickerView()
            }
        }
    }

    /**
     * Hides the selection and hands the sticker back to the renderer, which draws it into the
     * frames.
     */
    override fun onStickerRemoved(sticker: Sticker) {
        if (sticker is TrimmerIconSticker) {
            stickerView.hideSelection(sticker)
            playerView.gifRenderer.addSticker(sticker)
        }
    }

    /**
     * Rebuilds the renderer's set from the new list: all stickers are dropped, which removes the
     * overlay layer, then each TrimmerIconSticker in the list is added back with its selection
     * hidden. Other sticker types are not given to the renderer.
     */
    override fun onStickersReplaced(stickerList: List<Sticker>) {
        val view = playerView
        val renderer = view.gifRenderer
        renderer.stickers.clear()
        renderer.removeCurrentSticker()
        // Always true right after the clear above, so the overlay layer is removed on every
        // replace.
        if (view.gifRenderer.stickers.isEmpty()) {
            view.renderPipeline.removeLayer(view.overlayLayer)
            view.refreshStickerView()
        }
        for (sticker in stickerList) {
            if (sticker is TrimmerIconSticker) {
                stickerView.hideSelection(sticker)
                view.gifRenderer.addSticker(sticker)
            }
        }
    }

    /**
     * Each sticker's offset becomes the frame shown now plus the source start: the project's frame
     * on screen. For example, the 4th frame played from start 10 gives 13. The offset is null when
     * there is no frame source.
     */
    override fun onSpeedChanged(speed: Float) {
        val player = imagePlayer as ImageSourcePlayer
        val value = viewModel.sticker.getValue()
        // Unset sticker data throws here before any offset changes.
        val stickers = (value as StickerData?)!!.filterStickers()
        for (sticker in stickers) {
            val range = sticker.frameRange()
            val startIndex = (player.frameSource as TransformedFrameSource?)?.getStartIndex()
            var offsetIndex: Int? = null
            if (startIndex != null) {
                // The sequencer is read under the player's lock, the same lock EditorStateObserver
                // holds when it changes direction.
                val frame = synchronized(player.lock) {
                    player.sequencer.currentFrame()
                }
                offsetIndex = frame + startIndex
            }
            range.offsetIndex = offsetIndex
        }
        stickerView.invalidateViews()
    }

    /**
     * The controller is recycled after the base presenter.
     */
    override fun onRecycle() {
        super.onRecycle()
        adjustmentController.onRecycle()
    }
}
