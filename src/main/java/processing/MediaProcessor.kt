package processing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.util.Size
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.dispatch5.ExtractionData
import app.dispatch5.ItemQuery
import app.dispatch5.MediaType2
import app.dispatch5.ResultCallback
import app.media.ImageType
import app.media2.BasicGifData
import app.media2.VideoUtils
import app.trim2.EditController
import app.trim2.GifTrimData
import app.trim2.VideoTrimDta
import app.ui2.BitmapDiskCache
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.gifdecoder.GifHeaderParser
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.gif.GifBitmapProvider
import com.galdafen.droid.gifmaker.trim.GifTrimActivity
import com.galdafen.droid.gifmaker.trim.VideoTrimActivity
import frames.FrameSource
import frames.UriFrameSource
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.Executors

/**
 * Turns picked media into numbered frame files in a project's frames folder and hands the
 * [ItemQuery] describing them to [callback] on the main thread. Photos are turned into frames here,
 * off the main thread, fitted within [resolution] when it is set; a video or a GIF opens its trim
 * screen (registered with [caller], the screen or page that picks), whose trimmed frames come back
 * as the result. [contextOf] gives the context once the picking screen has one.
 */
class MediaProcessor(caller: ActivityResultCaller?, private val contextOf: () -> Context) {

    constructor(context: Context) : this(context as? ActivityResultCaller, { context })

    private val context: Context get() = contextOf()

    var resolution: Size? = null

    var callback: ResultCallback? = null

    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        (caller as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) executor.shutdown()
        })
    }

    private val videoTrim = caller?.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        trimmed<VideoTrimDta>(it)?.run {
            val opening = baseTrimPageOpeningData
            publish(MediaType2.VIDEO, opening, extractionData, outputFps.toFloat(), startPositionUs / 1000, endPositionUs / 1000, null, null)
        }
    }

    private val gifTrim = caller?.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        trimmed<GifTrimData>(it)?.run { publish(MediaType2.GIF, openingData, extractionData, gifData.fps, null, null, startIndex, endIndex) }
    }

    /** Each uri is one frame, in order; with [maxFrame] only that many of the first uris are used. */
    fun processPhotos(uris: List<Uri>, folderPath: String?, maxFrame: Int?) {
        val picked = if (maxFrame != null) uris.take(maxFrame) else uris
        start(MediaType2.PHOTO, picked, folderPath) { UriFrameSource(context, picked) }
    }

    /**
     * Opens the video trim screen on [uri]; the trimmed range's frames go to [folderPath] (a new
     * project's when null). The range kept on the trim screen decides the frames, not [maxFrame].
     */
    fun processVideo(uri: Uri, folderPath: String?, maxFrame: Int?) {
        val data = VideoUtils.readVideoData(context, uri)
        if (data == null) {
            Log.e(TAG, "No video track in $uri")
            return
        }
        trim(videoTrim, VideoTrimActivity::class.java, "video_data", data, uri, folderPath)
    }

    /** Opens the GIF trim screen on [uri]; the kept frames stay in [folderPath] (a new project's when null), as for a video. */
    fun processGif(uri: Uri, folderPath: String?, maxFrame: Int?) {
        val data = try {
            readGifData(uri)
        } catch (e: IOException) {
            Log.e(TAG, "Could not read the GIF $uri", e)
            return
        }
        trim(gifTrim, GifTrimActivity::class.java, "gif_data", data, uri, folderPath)
    }

    private fun trim(launcher: ActivityResultLauncher<Intent>?, screen: Class<*>, key: String, data: Parcelable, uri: Uri, folderPath: String?) {
        // The export mode is the quality the trimmed video frames are grabbed at.
        val opening = EditController(uri, resolution?.width, resolution?.height, folderPath ?: newFramesFolder().path, 100)
        checkNotNull(launcher) { "No screen to open the trim screen from" }
            .launch(Intent(context, screen).putExtra(key, data).putExtra(editing.EditController.EXTRA_TRIM_DATA, opening))
    }

    /** The trimmed frames of a trim screen that ended with RESULT_OK, or null. */
    private fun <T : Parcelable> trimmed(result: ActivityResult): T? =
        if (result.resultCode == Activity.RESULT_OK) result.data?.getParcelableExtra("data") else null

    private fun publish(type: MediaType2, opening: EditController, frames: ExtractionData, fps: Float, startMs: Long?, endMs: Long?, startFrame: Int?, endFrame: Int?) {
        callback?.onResult(ItemQuery(
            type, arrayListOf(opening.uri), frames.folderPath, frames.items, frames.width, frames.height,
            fps, startMs, endMs, startFrame, endFrame,
        ))
    }

    /** The GIF's running time, frame count, rate and size, read from its header. */
    private fun readGifData(uri: Uri): BasicGifData {
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: throw IOException("Cannot open $uri")
        val header = GifHeaderParser().setData(bytes).parseHeader()
        if (header.status != GifDecoder.STATUS_OK || header.numFrames <= 0) throw IOException("Not a readable GIF: $uri")
        val decoder = StandardGifDecoder(GifBitmapProvider(BitmapPoolAdapter()), header, ByteBuffer.wrap(bytes))
        val durationMs = (0 until header.numFrames).sumOf { decoder.getDelay(it).toLong() }
        val fps = if (durationMs > 0) header.numFrames * 1000f / durationMs else DEFAULT_FPS
        return BasicGifData(durationMs * 1000, header.numFrames, fps, header.width, header.height)
    }

    /**
     * A new project's folder, and in it the folder its frames go to: the editor takes the frames
     * folder's parent as the project's folder, so each project gets one of its own. Like the
     * frames, they are made by the writer of the first frame, so a trim screen left without a
     * result leaves no empty project behind.
     */
    private fun newFramesFolder(): File {
        val projects = File(context.getExternalFilesDir(null) ?: context.filesDir, "TempData")
        val project = generateSequence(System.currentTimeMillis()) { it + 1 }.take(100).map { File(projects, "$it") }.first { !it.exists() }
        return File(project, "frames")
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
        val folder = if (folderPath != null) File(folderPath) else newFramesFolder()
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
            return ItemQuery(type, ArrayList(uris), folder.path, ids, size.width, size.height, DEFAULT_FPS, null, null, null, null)
        } finally {
            source.release()
        }
    }

    companion object {
        private const val TAG = "MediaProcessor"

        /** The frame rate given to photos, and to a GIF whose frames have no delay. */
        private const val DEFAULT_FPS = 10f
    }

    /** The picked media files (moments) as frames, one per file in order, as [processPhotos] makes them. */
    fun startProcessing(mediaFiles: List<com.galdafen.droid.picker.provider.media.MediaFile>, folderPath: String?, maxFrame: Int?) {
        processPhotos(mediaFiles.map { it.uri }, folderPath, maxFrame)
    }
}
