package app.export2

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import app.editpage.helpers.GuidelineRunnable
import app.encoder.GifEncoder
import app.export.RepeatMode
import app.export.ShareOption
import app.gifmaker.share.ShareDataHolder
import app.playback.FrameProvider
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The share sheet's export: writes the [frameCount] frames of [frames], each shown [frameDelayMs],
 * as an animated GIF to [outputFile] (its colours dithered when [dither] is set), on a worker
 * thread; each frame is scaled by [scale]. Progress goes to the sheet's progress
 * dialog through GuidelineRunnable on the main thread; the dialog's cancel button sets
 * [isCancelled] under [cancelLock]. When a run ends, the export's [Export.onDone] hears, on the
 * main thread, the written file with its share option, or null when the run was cancelled or
 * failed (the partial file is then deleted).
 */
class GifExporter(
    private val frames: FrameProvider,
    private val frameCount: Int,
    private val frameDelayMs: Int,
    private val repeat: RepeatMode,
    private val dither: Boolean,
    private val outputFile: File,
) {
    /** The factor frames are scaled by, 1 for their own size; a smaller one makes a smaller file. */
    @Volatile
    var scale = 1.0f

    /**
     * One export asked of the exporter: for the share sheet [i], through [shareOption]; [onDone]
     * hears the result.
     */
    class Export(
        @JvmField val i: Any,
        @JvmField val shareOption: ShareOption,
        @JvmField val onDone: (ShareDataHolder?) -> Any?,
    )

    /** Guards [isCancelled] between the dialog's cancel button and the worker. */
    @JvmField
    val cancelLock = Any()

    /** True from [start] until the run's result is handed on. */
    @Volatile
    var isRunning = false
        private set

    /** Set to end the current run at the next frame. */
    @Volatile
    var isCancelled = false

    /** Set by [stop]: no run starts any more and no progress or result is shown. */
    @Volatile
    var stopRequested = false
        private set

    /** The share of the frames written to the file, 0 to 1. */
    @Volatile
    var offsetX = 0.0f
        private set

    /** The share of the frames read from [frames], 0 to 1; the writing never passes it. */
    @Volatile
    var offsetY = 0.0f
        private set

    /** The export being run, or the last one run; [restartExport] runs it again. */
    @Volatile
    var pendingExport: Export? = null
        private set

    @Volatile
    private var restartRequested = false

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Runs [export] unless a run is going on or the exporter is stopped. */
    fun start(export: Export) {
        if (stopRequested || isRunning) return
        pendingExport = export
        isRunning = true
        restartRequested = false
        synchronized(cancelLock) {
            isCancelled = false
        }
        Thread({ run(export) }, "GifExporter").start()
    }

    /**
     * Runs the last export again from its first frame; a run going on is cancelled and starts over
     * once it has stopped.
     */
    fun restartExport() {
        val export = pendingExport ?: return
        if (isRunning) {
            restartRequested = true
            synchronized(cancelLock) {
                isCancelled = true
            }
        } else {
            start(export)
        }
    }

    /** Ends the exporter for good: a run going on stops at its next frame and reports nothing. */
    fun stop() {
        stopRequested = true
        synchronized(cancelLock) {
            isCancelled = true
        }
    }

    /** One run on the worker; its end is handled on the main thread, where restarts are asked. */
    private fun run(export: Export) {
        val result = write()?.let { ShareDataHolder(it, export.shareOption) }
        mainHandler.post {
            isRunning = false
            when {
                stopRequested -> Unit
                restartRequested -> start(export)
                else -> export.onDone(result)
            }
        }
    }

    private fun cancelled(): Boolean =
        synchronized(cancelLock) {
            isCancelled
        }

    /** Writes the GIF; returns the file, or null (and no file) when cancelled or failed. */
    private fun write(): File? {
        offsetX = 0.0f
        offsetY = 0.0f
        val encoder = GifEncoder()
        encoder.dither = dither
        // The encoder counts in hundredths of a second.
        encoder.delay = (frameDelayMs + 5) / 10
        // GIF's loop count is the number of plays after the first; a single play has none.
        encoder.repeat = if (repeat == RepeatMode.Forever) 0 else (repeat.name.drop(1).toInt() - 1).takeIf { it > 0 } ?: -1
        outputFile.parentFile?.mkdirs()
        var written = false
        try {
            BufferedOutputStream(FileOutputStream(outputFile)).use { out ->
                out.write("GIF89a".toByteArray(Charsets.US_ASCII))
                encoder.out = out
                encoder.started = true
                for (index in 0 until frameCount) {
                    if (cancelled()) return@use
                    val frame: Bitmap = frames.getFrame(index) ?: return@use
                    val bitmap = if (scale < 1.0f) {
                        Bitmap.createScaledBitmap(frame, maxOf(1, (frame.width * scale).toInt()), maxOf(1, (frame.height * scale).toInt()), true)
                    } else {
                        frame
                    }
                    offsetY = (index + 1).toFloat() / frameCount
                    val pixels = IntArray(bitmap.width * bitmap.height)
                    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
                    if (!encoder.addFrame(bitmap.width, bitmap.height, pixels)) return@use
                    offsetX = (index + 1).toFloat() / frameCount
                    mainHandler.post(GuidelineRunnable(2, this, false, true))
                }
                written = frameCount > 0 && encoder.finish()
            }
        } catch (e: IOException) {
            written = false
        } catch (e: RuntimeException) {
            // A frame that can't be rendered or read fails the run, which then still reports.
            written = false
        }
        if (!written) outputFile.delete()
        return if (written) outputFile else null
    }
}
