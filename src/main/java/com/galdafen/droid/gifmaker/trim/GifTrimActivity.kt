/*
 * GIF-mode hooks for the shared trim editor: frames are extracted into a disk cache, previewed by
 * a `DraftRecord` player drawn into an `ImageView`, and a chosen frame range is exported through
 * `ExtractionTask`. `frameIds`, `frameWidth` and `frameHeight` survive recreation through
 * `onSaveInstanceState` and `onCreate`, so `prepareFrames` skips extraction when ids were
 * restored. `setupPreview` must run after frame ids exist, and before any playback, seek or stop
 * call, since those read the lateinit player. Positions are zero-based frame indexes, shown to the
 * user as one-based.
 */
package com.galdafen.droid.gifmaker.trim

import app.adapter2.ObjectAdapter
import android.content.Intent
import android.os.Bundle
import android.util.Size
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import app.ui2.BitmapDiskCache
import callbacks.DialogAction
import app.dialog.ProgressDialog
import dispatch.IoDispatcher
import app.trim2.AppInfoProvider
import editing.DraftRecord
import editing.EditController
import editing.OnImageLoadingListener
import app.trim2.ProgressCallback
import extraction.EditHost
import app.gif.trim.ExtractionTask
import handles.ExportHandle
import video.thumb.ImageInput
import java.util.ArrayList
import app.dispatch5.FrameSelectionCoroutine
import numbers.MathUtil
import app.media2.BasicGifData
import frames.GifFrameSource
import tasks.launchTask

class GifTrimActivity : EditController() {
    lateinit var gifData: BasicGifData
    lateinit var gifInput: OnImageLoadingListener
    lateinit var gifPlayer: DraftRecord
    lateinit var gifView: ImageView
    lateinit var frameCache: BitmapDiskCache
    var frameIds: ArrayList<Int>? = null
    var frameWidth: Int = 0
    var frameHeight: Int = 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The `!!` throws if the launching intent carries no "gif_data" extra.
        gifData = intent.getParcelableExtra("gif_data")!!
        // Rooted at the same output path that `startExport` later reads frames from.
        frameCache = BitmapDiskCache(trimData().outputPath)
        frameIds = savedInstanceState?.getIntegerArrayList("frame_ids")
        // When there is no saved state, the current value (0) is kept.
        frameWidth = savedInstanceState?.getInt("frame_width") ?: frameWidth
        frameHeight = savedInstanceState?.getInt("frame_height") ?: frameHeight
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        // A null list is stored as null, so after recreation `prepareFrames` runs extraction
        // again.
        outState.putIntegerArrayList("frame_ids", frameIds)
        outState.putInt("frame_width", frameWidth)
        outState.putInt("frame_height", frameHeight)
        super.onSaveInstanceState(outState)
    }

    override fun prepareFrames() {
        // Frames restored from a saved state need no new extraction
        val frameIds = frameIds
        if (frameIds != null) {
            onFramesReady()
            return
        }
        val source = GifFrameSource(this, trimData().uri, null, null)
        trimData().run {
            val width = width
            val height = height
            // Target size is applied only when both dimensions are known; otherwise the source
            // keeps its own size.
            if (width != null && height != null) {
                source.targetSize = Size(width, height)
            }
        }
        val writer = EditHost(
            this,
            this,
            source,
            trimData().outputPath,
            null,
            ObjectAdapter(this),
            null
        )
        writer.start(null, null)
    }

    override fun resumePlayback() {
        gifPlayer.resume()
    }

    override fun pausePlayback() {
        gifPlayer.pause()
    }

    override fun seekTo(position: Int) {
        val player = gifPlayer
        val currentStart = player.startFrame
        val seekOffset = position - currentStart
        // Both branches store the same absolute frame. For example, startFrame 10 and position 14
        // give offset 4 and frame 14.
        if (player.isReversed) player.reversePosition = currentStart + seekOffset
        else player.forwardPosition = currentStart + seekOffset
        player.seekToOffset(seekOffset)
    }

    override fun setTrimRange(start: Int, end: Int) {
        val player = gifPlayer
        player.startFrame = start
        // The end index is inclusive, so start 3 and end 7 play 5 frames.
        val frameCount = end - start + 1
        player.setFrameCount(frameCount)
    }

    override fun provideInput(): ImageInput {
        return gifInput
    }

    override fun previewView(): View {
        return gifView
    }

    override fun frameRate(): Float = -1.0f

    override fun onFrameRateChanged(f: Float) {
        //video use
    }

    /**
     * One-based display: position 0 shows as "1".
     */
    override fun formatPosition(position: Int): String = (position + 1).toString()

    override fun formatRange(position: Int, lastPlayablePosition: Int): String {
        val startFrameIndex = position + 1
        val endFrameIndex = lastPlayablePosition + 1
        // Inclusive one-based range: positions 0 and 9 show as "1 - 10".
        return "$startFrameIndex - $endFrameIndex"
    }

    override fun isVideoMode(): Boolean {
        return false //gif mode
    }

    override fun isFrameMode(): Boolean {
        return true //gif mode
    }

    override fun stopPreview() {
        //gif mode
        // Fails early when the input was never set up
        val input = gifInput
        val player = gifPlayer
        player.release()
    }

    override fun setupPreview() {
        //gif mode
        gifInput = OnImageLoadingListener(frameCache, frameIds!!)
        gifPlayer = DraftRecord().apply {
            initialize()
            val cache = this@GifTrimActivity.frameCache
            val ids: List<Int> = this@GifTrimActivity.frameIds!!
            frameCache = cache
            frameIds = ids
            val frameCount = ids.size
            startFrame = 0 //initial start
            setFrameCount(frameCount)
            // Delay per frame in milliseconds from the GIF's fps; 10 fps gives 1/10 × 1000 = 100
            // ms.
            frameDelay = MathUtil.roundValue(1f / gifData.fps * 1000)
            //record view
            view = ImageView(this@GifTrimActivity).apply {}.also { imageView -> gifView = imageView }
            addListener(ProgressCallback(0, this@GifTrimActivity))
        }
    }

    override fun startExport(startFrameIndex: Int, endFrameIndex: Int, intent: Intent) {
        val appInfo = trimData()
        val outputPath = appInfo.outputPath
        val frameIds = this.frameIds!!
        // Original frame size, as kept across recreation, is passed to the export task.
        val originWidth = this@GifTrimActivity.frameWidth
        val originHeight = this@GifTrimActivity.frameHeight

        val task = ExtractionTask(
            this,
            this,
            outputPath,
            frameIds,
            startFrameIndex,
            endFrameIndex,
            originWidth,
            originHeight,
            AppInfoProvider().also { resultHelper ->
                resultHelper.context = intent
                resultHelper.appInfo = appInfo
                resultHelper.versionName = this
                resultHelper.iconWidthPx = startFrameIndex
                resultHelper.iconHeightPx = endFrameIndex
            },
        )
        (task.dialog as ProgressDialog).apply {
            // The dialog starts at 0 progress; pressing cancel triggers an action bound to the
            // task.
            setShowTitle(true)
            setShowCancel(true)
            setShowProgress(true)
            setProgressValue(0)
            onCancelClick = DialogAction(6, task)
        }.show()
        val handler = ExportHandle()
        // The same handle is given to both the task and the selection coroutine.
        task.handle = handler
        val javaFormatter = BitmapDiskCache(outputPath)
        val files = ArrayList<Any?>()
        // Frame work runs on the IO dispatcher under `lifecycleScope`, so it is cancelled when the
        // activity is destroyed.
        lifecycleScope.launchTask(
            IoDispatcher.INSTANCE,
            block = FrameSelectionCoroutine(task, files, javaFormatter, handler, null)
        )
    }

    companion object {
        const val NONE: Int = 0
    }
}
