package com.galdafen.droid.gifmaker.inputProcess.frameExporter

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Size
import frames.Frame
import frames.FrameSource
import java.io.IOException
import kotlin.math.roundToLong

/**
 * The frames of a video clip, read again from [uri]: [frameCount] frames at [fps] from [startTimeUs]
 * on, none past [endTimeUs] (µs). [rotation] (degrees) and the stored size give the displayed size.
 */
class VideoFrameExporter2(
    val context: Context,
    val uri: Uri,
    private val rotation: Int,
    private val sourceWidth: Int,
    private val sourceHeight: Int,
    private val startTimeUs: Long,
    private val endTimeUs: Long,
    private val fps: Float,
    private val frameCount: Int,
) : FrameSource() {
    private val retriever = MediaMetadataRetriever()
    private var index = 0

    @Throws(IOException::class)
    override fun prepare() {
        try {
            retriever.setDataSource(context, uri)
        } catch (e: RuntimeException) {
            throw IOException("Cannot read $uri", e)
        }
    }

    /** The time of frame [i]: at 10 fps frame 3 is 300,000 µs after the start. */
    private fun timeOf(i: Int): Long = startTimeUs + (i * 1_000_000.0 / fps).roundToLong()

    override fun hasNext(): Boolean = index < frameCount && timeOf(index) <= endTimeUs

    @Throws(IOException::class)
    override fun nextFrame(): Frame {
        val timeUs = timeOf(index)
        index++
        val bitmap = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST)
            ?: throw IOException("No frame at $timeUs us in $uri")
        return Frame(bitmap, bitmap.hasAlpha())
    }

    override fun progress(): Float = if (frameCount > 0) index.toFloat() / frameCount else 1f

    override fun inputSize(): Size =
        if (rotation == 90 || rotation == 270) Size(sourceHeight, sourceWidth) else Size(sourceWidth, sourceHeight)

    override fun release() {
        retriever.release()
    }
}
