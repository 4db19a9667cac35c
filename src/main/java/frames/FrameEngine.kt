package frames

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.view.Surface
import measurement.LogHelper
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Decodes the selected video track of an extractor and hands out one scaled frame every interval
 * between a start and an end time.
 */
class FrameEngine(private val logger: LogHelper?) {
    /** Told of the fraction of frames done, from 0 to 1. */
    @JvmField
    var onProgress: ProgressListener? = null

    /** True once every frame asked for has been handed out. */
    @JvmField
    val completed = AtomicBoolean(false)

    fun interface ProgressListener {
        fun onProgress(fraction: Double)
    }

    fun interface FrameCallback {
        fun onFrame(index: Int, timeUs: Long, frame: Bitmap)
    }

    fun start(
        extractor: MediaExtractor, format: MediaFormat?, surface: Surface?, width: Int, height: Int, rotation: Int,
        startUs: Long, endUs: Long, intervalUs: Long, frameCount: Int, callback: FrameCallback
    ) {
        val trackFormat = format ?: throw IllegalArgumentException("No video format")
        val codec = MediaCodec.createDecoderByType(trackFormat.getString(MediaFormat.KEY_MIME)!!)
        trackFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)
        try {
            codec.configure(trackFormat, surface, null, 0)
            codec.start()
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            val info = MediaCodec.BufferInfo()
            var index = 0
            var inputDone = false
            var nextUs = startUs
            while (index < frameCount) {
                if (!inputDone) {
                    val inIndex = codec.dequeueInputBuffer(TIMEOUT_US)
                    if (inIndex >= 0) {
                        val size = extractor.readSampleData(codec.getInputBuffer(inIndex)!!, 0)
                        if (size < 0 || extractor.sampleTime > endUs) {
                            codec.queueInputBuffer(inIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            inputDone = true
                        } else {
                            codec.queueInputBuffer(inIndex, 0, size, extractor.sampleTime, 0)
                            extractor.advance()
                        }
                    }
                }
                val outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US)
                if (outIndex < 0) continue
                val end = info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                if (info.presentationTimeUs >= nextUs && info.size > 0) {
                    codec.getOutputImage(outIndex)?.use { image ->
                        callback.onFrame(index, info.presentationTimeUs, toBitmap(image, width, height, rotation))
                    }
                    index++
                    nextUs += intervalUs
                    onProgress?.onProgress(index.toDouble() / frameCount)
                }
                codec.releaseOutputBuffer(outIndex, false)
                if (end) break
            }
            completed.set(index >= frameCount)
            logger?.verbose?.logValue(index, "Video frames decoded")
        } finally {
            try {
                codec.stop()
            } finally {
                codec.release()
            }
        }
    }

    private fun toBitmap(image: Image, width: Int, height: Int, rotation: Int): Bitmap {
        val w = image.width
        val h = image.height
        val nv21 = ByteArray(w * h * 3 / 2)
        val planes = image.planes
        var pos = 0
        for (row in 0 until h) for (col in 0 until w) {
            nv21[pos++] = planes[0].buffer.get(row * planes[0].rowStride + col * planes[0].pixelStride)
        }
        for (row in 0 until h / 2) for (col in 0 until w / 2) {
            nv21[pos++] = planes[2].buffer.get(row * planes[2].rowStride + col * planes[2].pixelStride)
            nv21[pos++] = planes[1].buffer.get(row * planes[1].rowStride + col * planes[1].pixelStride)
        }
        val jpeg = ByteArrayOutputStream()
        YuvImage(nv21, ImageFormat.NV21, w, h, null).compressToJpeg(Rect(0, 0, w, h), 90, jpeg)
        val full = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size())
        val matrix = Matrix().apply {
            postScale(width.toFloat() / w, height.toFloat() / h)
            postRotate(rotation.toFloat())
        }
        return Bitmap.createBitmap(full, 0, 0, w, h, matrix, true)
    }

    companion object {
        private const val TIMEOUT_US = 10_000L
    }
}
