package com.google.android.gms.internal.ads

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MultiViewAdapter
import app.dialog.ProgressDialog
import app.export.ExportFormat
import app.export.RepeatMode
import app.export.ShareOption
import app.export.ShareSettingsData
import app.export2.GifExporter
import app.gif.ui.ActionLambda
import app.gifmaker.adconfig.TaggedWrapper
import app.gifmaker.editor.TouchDispatcher
import app.gifmaker.share.ClickAction
import app.gifmaker.share.EditActionFunction
import app.gifmaker.share.ShareItem
import app.gifmaker.share.SpanGridLayoutManager
import app.media2.VideoUtils
import app.playback.FrameProvider
import app.playback.TransformedFrameSource
import app.tasks.TaskRunnable
import app.ui.sheet.DialogClickListener
import app.ui.sheet.SheetCallback
import callback.SaveCallback
import canvas.CanvasSticker
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.editPage.EditActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import export.ExportConfig
import export.ExportSettings
import export.ShareDestination
import timeline.GifPanelController
import java.io.File
import kotlin.math.sqrt

/**
 * The editor's share sheet: a bottom sheet ([sheet], its [behavior]) listing where the GIF can
 * go, one share item per [ShareOption]. A tap on an item opens the share settings dialog (or, in
 * compress mode, shares with the stored settings) and ends in [share], which exports the project as
 * the editor renders it and hands the file on to be saved, copied or sent. [dimView] darkens the
 * editor while the sheet is open.
 *
 * Its parts: [a], [c] and [d] the editor, its binding
 * ([editorBinding], whose imageView is the sheet's toggle), [saveCallback] the callback told of a
 * save to the gallery, [progressDialog] the export's progress dialog, [missingAppDialog] the dialog
 * offering an app that isn't installed, [exporter] the exporter and [lastSettings] the settings of
 * the last export.
 */
class ShareSheet(activity: Activity, private val sheet: View, private val dimView: View?) {

    @JvmField val a: Any = activity

    @JvmField val editorBinding: Any = (activity as EditActivity).binding

    @JvmField val c: Any = activity

    @JvmField val d: Any = activity

    /** A save to the gallery is told with a toast: saved, or that it failed. */
    @JvmField val saveCallback: SaveCallback = SaveCallback { uri ->
        VideoUtils.toast(activity.getString(if (uri != null) R.string.saved_label else R.string.something_went_wrong_please_try_again))
    }

    @JvmField val behavior: BottomSheetBehavior<View> = BottomSheetBehavior()

    @JvmField var progressDialog: Any? = null

    @JvmField var missingAppDialog: Any? = null

    @JvmField var exporter: Any? = null

    @JvmField var lastSettings: Any? = null

    /** The share items, one per share option in its order. */
    private val shareItemList: ArrayList<ShareItem> = ShareOption.entries.mapTo(ArrayList()) { ShareItem(it, R.drawable.ic_share_option) }

    init {
        (sheet.layoutParams as CoordinatorLayout.LayoutParams).behavior = behavior
        behavior.isHideable = true
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        behavior.addBottomSheetCallback(SheetCallback(1, this))
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) EditActionFunction(this@ShareSheet, 1).invoke()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        sheet.findViewById<RecyclerView>(R.id.share_recycler)?.apply {
            layoutManager = SpanGridLayoutManager(activity, 4)
            adapter = MultiViewAdapter(shareItemList, this@ShareSheet)
            // The list takes its touches from the sheet, so scrolling it doesn't drag the sheet.
            addOnItemTouchListener(TouchDispatcher(2, this@ShareSheet))
        }
        sheet.findViewById<View>(R.id.share_sheet_toggle)?.setOnClickListener(ClickAction(this, 1))
        sheet.post(TaskRunnable(24, this))
    }

    /** Shows the sheet: expanded, or collapsed to its peek height when [expanded] is false. */
    fun show(expanded: Boolean) {
        behavior.state = if (expanded) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
    }

    fun hide() {
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    companion object {
        /** A limit in megabytes as bytes, as the size labels count them (0.5 MB is 500 KB). */
        private const val BYTES_PER_MB = 1000f * 1000f

        /**
         * Follows the sheet's slide: the dim view over the editor shows in proportion to how far
         * the sheet is open (0 hidden or collapsed, 1 expanded), and is gone at 0.
         */
        @JvmStatic
        fun onSlide(owner: ShareSheet, slideOffset: Float) {
            val dim = owner.dimView ?: return
            val fraction = slideOffset.coerceIn(0.0f, 1.0f)
            dim.alpha = fraction
            dim.visibility = if (fraction > 0.0f) View.VISIBLE else View.GONE
        }
    }

    /** The export format of the last export's settings [lastSettings]. */
    private fun exportFormat(): ExportFormat = (lastSettings as ExportSettings).format

    /** The name a shared export shows in the receiving app: the app's name with the format's extension. */
    fun sharedFileName(): String = (a as Activity).getString(R.string.app_name) + "." + exportFormat().name.lowercase()

    /** The MIME type of the exported file. */
    fun mimeType(): String = if (exportFormat() == ExportFormat.MP4) "video/mp4" else "image/gif"

    /**
     * Exports for [destination] with [config]: its size limit and frame rate, playing forever. The
     * destination names no app, so the system picks the receiver (as ShareOption.MORE).
     */
    fun share(audio: Boolean, config: ExportConfig, destination: ShareDestination) {
        runExport(1000 / config.fps.coerceAtLeast(1), RepeatMode.Forever, true, config.maxFileSizeMb, ShareOption.MORE)
    }

    /**
     * Exports the project with the share settings' [settings] (repeat, dither, size limit) and
     * shares the file through [shareOption]: saved to the gallery, copied, or sent to the option's
     * app (the system picks one when it names none). An option whose app isn't installed offers
     * the app in the store instead. Each frame lasts the project's frame interval. The app writes
     * GIFs only, so [audio] has no use. A call while an export runs is ignored.
     */
    fun share(audio: Boolean, settings: ShareSettingsData, shareOption: ShareOption) {
        val activity = a as EditActivity
        val packageName = shareOption.packageName
        if (packageName != null && !isInstalled(activity, packageName)) {
            missingAppDialog = AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.share_app_missing_title, shareOption.mediumName))
                .setMessage(R.string.share_app_missing_message)
                .setPositiveButton(R.string.share_app_missing_get, DialogClickListener(1, shareOption, this))
                .setNegativeButton(android.R.string.cancel, null)
                .show()
            return
        }
        val delay = activity.editorViewModel.frameIntervalMs.toInt()
        runExport(delay, settings.repeat, settings.isDitherEnabled, settings.maxFileSizeInMB, shareOption)
    }

    private fun isInstalled(activity: Activity, packageName: String): Boolean =
        try {
            activity.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    /**
     * Runs one export of the project's rendered frames, each lasting [frameDelayMs], played
     * [repeat] times, and hands the file to the share step (ActionLambda kind 3) for
     * [shareOption]. The progress dialog ([progressDialog]) shows how far it got and its cancel button ends the
     * run (TaggedWrapper.onCancel). A file over [maxFileSizeMb] is written again at a smaller size
     * until it fits.
     */
    private fun runExport(frameDelayMs: Int, repeat: RepeatMode, dither: Boolean, maxFileSizeMb: Float?, shareOption: ShareOption) {
        val running = exporter as GifExporter?
        if (running != null && running.isRunning) return
        running?.stop()
        val activity = a as EditActivity
        val (frames, frameCount) = renderedFrames(activity) ?: return
        lastSettings = ExportSettings(ExportFormat.GIF)
        val exporter = GifExporter(
            frames,
            frameCount,
            frameDelayMs,
            repeat,
            dither,
            File(File(activity.cacheDir, "share"), "export_${System.currentTimeMillis()}.gif"),
        )
        this.exporter = exporter
        val dialog = ProgressDialog(activity, TaggedWrapper(0, this))
        progressDialog = dialog
        dialog.setShowPercent(true)
        dialog.setButtonEnabled(true)
        dialog.show()
        val share = ActionLambda(3, this)
        val limit = maxFileSizeMb?.let { it * BYTES_PER_MB }
        exporter.start(
            GifExporter.Export(this, shareOption) { result ->
                val size = result?.file?.length() ?: 0L
                if (result != null && limit != null && size > limit && exporter.scale > 0.05f) {
                    // Pixels shrink with the square of the scale; a margin keeps the next try from
                    // landing just over the limit.
                    exporter.scale *= sqrt(limit / size) * 0.9f
                    EditActionFunction(this, 0).invoke()
                } else {
                    dialog.dismiss()
                    share.invoke(result)
                }
            },
        )
    }

    /**
     * The project's frames as the editor renders them, with their count: the selected frames
     * within the trim at the project's frame size, cropped, rotated and flipped
     * (TransformedFrameSource), in the playback direction's order, through the preview's filter and
     * adjustments (its FilterPipeline), with the canvas layer and the stickers and texts drawn over
     * each one as the sticker view places them, each on the frames of its range. Null when no frame
     * is selected.
     */
    private fun renderedFrames(activity: EditActivity): Pair<FrameProvider, Int>? {
        val viewModel = activity.editorViewModel
        val container = viewModel.sourceContainer.value
        if (container.countSelected() == 0) return null
        val size = viewModel.frameSize
        val source = TransformedFrameSource(container, viewModel.frameCache, size.width, size.height, true)
        val crop = viewModel.crop.value
        val rotateFlip = viewModel.rotateFlip.value
        source.setTransform(RectF(crop.normalizedRect), rotateFlip.rotation, rotateFlip.flippedHorizontally, rotateFlip.flippedVertically)
        val trim = viewModel.trim.value
        source.setRange(trim.startIndex, trim.endIndex)
        val order = GifPanelController(source.getCount())
        order.changeDirection(viewModel.direction.value.direction)
        val stickers = viewModel.sticker.value
        val stickerView = activity.binding.stickerView
        val filter = activity.binding.image.gifRenderer.captureRenderer.filterPipeline
        val frames = FrameProvider { position ->
            order.position = position
            val raw = source.getFrame(order.currentFrame()) ?: return@FrameProvider null
            val frame = filter?.apply(raw) ?: raw
            val rendered = if (frame.isMutable) frame else frame.copy(Bitmap.Config.ARGB_8888, true)
            // Stickers are placed in the sticker view's pixels; the frame is that view scaled.
            val viewWidth = stickerView.width.takeIf { it > 0 } ?: rendered.width
            val viewHeight = stickerView.height.takeIf { it > 0 } ?: rendered.height
            val canvas = Canvas(rendered)
            canvas.scale(rendered.width.toFloat() / viewWidth, rendered.height.toFloat() / viewHeight)
            stickers.canvasLayerSticker.draw(canvas, viewWidth, viewHeight)
            // A sticker with a frame range is drawn on the project's frames in it only.
            val projectFrame = trim.startIndex + order.currentFrame()
            stickers.stickerList.forEach {
                if ((it as? CanvasSticker)?.frameRange()?.shows(projectFrame) != false) it.draw(canvas, viewWidth, viewHeight)
            }
            rendered
        }
        return frames to order.lastPosition() + 1
    }
}
