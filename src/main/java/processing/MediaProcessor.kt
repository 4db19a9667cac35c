package processing

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Size
import app.dispatch5.ItemQuery
import app.dispatch5.MediaType2
import app.dispatch5.ResultCallback
import app.media.ImageType
import app.ui2.BitmapDiskCache
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.gifdecoder.GifHeaderParser
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.gif.GifBitmapProvider
import frames.Frame
import frames.FrameSource
import frames.UriFrameSource
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.Executors
import kotlin.math.max

/**
 * Turns picked photos, a video or a GIF into numbered frame files in a folder, off the main
 * thread, and hands the [ItemQuery] describing them to [callback] on the main thread. Frames are
 * fitted within [resolution] when it is set, otherwise within the frame sources' default bound.
 */
class MediaProcessor(private val context: Context) {

    var resolution: Size? = null

    var callback: ResultCallback? = null

    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Each uri is one frame, in order; with [maxFrame] only that many of the first uris are used. */
    fun processPhotos(uris: List<Uri>, folderPath: String?, maxFrame: Int?) {
        val picked = if (maxFrame != null) uris.take(maxFrame) else uris
        start(MediaType2.PHOTO, picked, folderPath) { UriFrameSource(context, picked) }
    }

    /** Frames sampled evenly over the whole clip, at most [maxFrame] of them when it is set. */
    fun processVideo(uri: Uri, folderPath: String?, maxFrame: Int?) {
        start(MediaType2.VIDEO, listOf(uri), folderPath) { VideoRetrieverSource(context, uri, maxFrame) }
    }

    /** Every frame of the GIF, or every n-th so that at most [maxFrame] remain. */
    fun processGif(uri: Uri, folderPath: String?, maxFrame: Int?) {
        start(MediaType2.GIF, listOf(uri), folderPath) { GifDecoderSource(context, uri, maxFrame) }
    }

    private fun start(type: MediaType2, uris: List<Uri>, folderPath: String?, source: () -> FrameSource) {
        val bound = resolution
        executor.execute {
            try {
                val result = extract(type, uris, folderPath, source(), bound)
                mainHandler.post { callback?.onResult(result) }
            } catch (e: Exception) {
                Log.e(TAG, "Could not turn $uris into frames", e)
            }
        }
    }

    private fun extract(type: MediaType2, uris: List<Uri>, folderPath: String?, source: FrameSource, bound: Size?): ItemQuery {
        val folder = File(folderPath ?: File(context.cacheDir, "frames/" + System.currentTimeMillis()).path)
        if (!folder.exists() && !folder.mkdirs()) throw IOException("Cannot create $folder")
        val cache = BitmapDiskCache(folder.path)
        source.targetSize = bound
        try {
            source.prepare()
            val size = source.targetSize()
            val ids = ArrayList<Int>()
            var id = cache.nextId()
            while (source.hasNext()) {
                val frame = source.scaledFrame()
                cache.writeBitmap(id, frame.image, if (frame.hasAlpha) ImageType.PNG else ImageType.JPEG)
                ids.add(id++)
            }
            val clip = source as? ClipSource
            return ItemQuery(
                type, ArrayList(uris), folder.path, ids, size.width, size.height,
                clip?.fps ?: DEFAULT_FPS,
                clip?.let { 0L }, clip?.durationMs,
                bound?.width, bound?.height,
            )
        } finally {
            source.release()
        }
    }

    /** A frame source with a running time, whose frames are spread over it at [fps]. */
    private abstract class ClipSource : FrameSource() {
        var fps = DEFAULT_FPS
        var durationMs = 0L
    }

    /** Video frames read with [MediaMetadataRetriever] at evenly spaced times. */
    private class VideoRetrieverSource(val context: Context, val uri: Uri, val maxFrame: Int?) : ClipSource() {
        private val retriever = MediaMetadataRetriever()
        private lateinit var inputSize: Size
        private var first: Frame? = null
        private var count = 0
        private var index = 0

        override fun prepare() {
            retriever.setDataSource(context, uri)
            durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
                ?: throw IOException("No duration in $uri")
            // The first frame gives the displayed size, whatever rotation the clip is stored with.
            first = frameAt(0L)
            inputSize = first!!.image.let { Size(it.width, it.height) }
            count = max(1, (durationMs * DEFAULT_FPS / 1000f).toInt())
            if (maxFrame != null && count > maxFrame) count = max(1, maxFrame)
            if (durationMs > 0) fps = count * 1000f / durationMs
        }

        private fun frameAt(timeUs: Long): Frame {
            val bitmap = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST)
                ?: throw IOException("No frame at $timeUs us in $uri")
            return Frame(bitmap, bitmap.hasAlpha())
        }

        override fun nextFrame(): Frame {
            val frame = first?.takeIf { index == 0 } ?: frameAt(durationMs * 1000L * index / count)
            index++
            return frame
        }

        override fun hasNext() = index < count
        override fun progress() = index.toFloat() / count
        override fun inputSize() = inputSize
        override fun release() = retriever.release()
    }

    /** GIF frames drawn in order by Glide's decoder, keeping every [step]-th one. */
    private class GifDecoderSource(val context: Context, val uri: Uri, val maxFrame: Int?) : ClipSource() {
        private lateinit var decoder: StandardGifDecoder
        private lateinit var inputSize: Size
        private var step = 1
        private var count = 0
        private var index = 0

        override fun prepare() {
            val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                ?: throw IOException("Cannot open $uri")
            val header = GifHeaderParser().setData(bytes).parseHeader()
            if (header.status != GifDecoder.STATUS_OK || header.numFrames <= 0) throw IOException("Not a readable GIF: $uri")
            decoder = StandardGifDecoder(GifBitmapProvider(BitmapPoolAdapter()), header, ByteBuffer.wrap(bytes))
            inputSize = Size(decoder.width, decoder.height)
            val frames = decoder.frameCount
            if (maxFrame != null && maxFrame > 0 && frames > maxFrame) step = (frames + maxFrame - 1) / maxFrame
            count = (frames + step - 1) / step
            durationMs = (0 until frames).sumOf { decoder.getDelay(it).toLong() }
            if (durationMs > 0) fps = count * 1000f / durationMs
        }

        override fun nextFrame(): Frame {
            // Each frame is drawn over the ones before it, so the skipped ones are drawn too.
            val target = index * step
            var frame: Frame? = null
            while (decoder.currentFrameIndex < target) {
                decoder.advance()
                if (decoder.currentFrameIndex == target) {
                    val bitmap = decoder.nextFrame ?: throw IOException("Cannot draw frame $target of $uri")
                    frame = Frame(bitmap, bitmap.hasAlpha())
                } else {
                    decoder.nextFrame
                }
            }
            index++
            return frame ?: throw IOException("No frame $target in $uri")
        }

        override fun hasNext() = index < count
        override fun progress() = index.toFloat() / count
        override fun inputSize() = inputSize
        override fun release() {
            if (::decoder.isInitialized) decoder.clear()
        }
    }

    companion object {
        private const val TAG = "MediaProcessor"

        /** The frame rate given to photos, and to clips whose running time is unknown. */
        private const val DEFAULT_FPS = 10f
    }

    /** The picked media files (moments) as frames, one per file in order, as [processPhotos] makes them. */
    fun startProcessing(mediaFiles: List<com.galdafen.droid.picker.provider.media.MediaFile>, folderPath: String?, maxFrame: Int?) {
        processPhotos(mediaFiles.map { it.uri }, folderPath, maxFrame)
    }
}
