package jobs

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.dispatch5.ExtractionData
import app.dispatch5.ResultListener
import app.media.ImageType
import app.ui2.BitmapDiskCache
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import containers.ContainerHolder
import frames.FrameSource
import frames.VideoFrameSource
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Writes the frames of [source] as numbered files into [outputPath], off the main thread, while
 * [owner] lives. On success [listener] gets the frame size, the folder and the frame ids; a failure
 * ends with close2() and a cancelled export with clear(). [progressListener], when set, sees the
 * share of the source read so far (0..1) on the main thread.
 */
open class VideoExportTask(
    private val context: Context,
    private val owner: LifecycleOwner,
    private val source: FrameSource,
    private val outputPath: String,
    private val listener: ResultListener,
    private val progressListener: ((Float) -> Unit)?,
) {
    private val mainHandler = Handler(Looper.getMainLooper())
    /** The coroutine of the running export, once started. */
    var job: Job? = null
        private set

    /** Starts the export; [onStarted] runs on the main thread first, [onFinished] after the listener. */
    open fun start(onStarted: Runnable?, onFinished: Runnable?) {
        check(job == null) { "The export was started already." }
        onStarted?.run()
        job = owner.lifecycleScope.launch {
            try {
                val data = withContext(Dispatchers.IO) { export() }
                listener.publish(data)
            } catch (e: CancellationException) {
                listener.clear()
                throw e
            } catch (e: Exception) {
                Log.e(TAG, "Could not export the frames to $outputPath", e)
                listener.close2()
            }
            onFinished?.run()
        }
    }

    /** Stops a running export; its listener gets clear(). */
    fun cancel() {
        job?.cancel()
    }

    private suspend fun export(): ExtractionData {
        val folder = File(outputPath)
        if (!folder.exists() && !folder.mkdirs()) throw IOException("Cannot create $folder")
        val cache = BitmapDiskCache(folder.path)
        try {
            val ids = ArrayList<Int>()
            if (source is VideoFrameSource) grab(source, cache, ids) else {
                source.prepare()
                var id = cache.nextId()
                while (source.hasNext()) {
                    kotlin.coroutines.coroutineContext.ensureActive()
                    val frame = source.scaledFrame()
                    cache.writeBitmap(id, frame.image, if (frame.hasAlpha) ImageType.PNG else ImageType.JPEG)
                    ids.add(id++)
                    val progress = source.progress()
                    progressListener?.let { mainHandler.post { it(progress) } }
                }
            }
            val size = source.targetSize()
            return ExtractionData(size.width, size.height, folder.path, ids)
        } finally {
            source.release()
        }
    }

    /**
     * A video's frames come through the source's grabbing listener, on the grabber's thread, rather
     * than through nextFrame: each one is written as it arrives, until the grabber ends.
     */
    private suspend fun grab(source: VideoFrameSource, cache: BitmapDiskCache, ids: ArrayList<Int>) =
        suspendCancellableCoroutine<Unit> { done ->
            var id = cache.nextId()
            source.grabbingListener = object : ContainerHolder {
                override fun onFrameGrabbed(bitmap: Bitmap?, encoded: ByteArray?, timeMs: Long) {
                    val image = bitmap ?: BitmapFactory.decodeByteArray(encoded, 0, encoded!!.size)
                    cache.writeBitmap(id, image, if (image.hasAlpha()) ImageType.PNG else ImageType.JPEG)
                    ids.add(id++)
                }

                override fun onProgressChanged(progress: Float) {
                    progressListener?.let { mainHandler.post { it(progress) } }
                }

                override fun onFinished() = done.resume(Unit)

                override fun onFailure(exception: Exception) = done.resumeWithException(exception)
            }
            done.invokeOnCancellation { source.release() }
            source.prepare()
        }

    companion object {
        private const val TAG = "VideoExportTask"
    }
}
