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
import frames.FrameSource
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
            source.prepare()
            val size = source.targetSize()
            val ids = ArrayList<Int>()
            var id = cache.nextId()
            while (source.hasNext()) {
                kotlin.coroutines.coroutineContext.ensureActive()
                val frame = source.scaledFrame()
                cache.writeBitmap(id, frame.image, if (frame.hasAlpha) ImageType.PNG else ImageType.JPEG)
                ids.add(id++)
                val progress = source.progress()
                progressListener?.let { mainHandler.post { it(progress) } }
            }
            return ExtractionData(size.width, size.height, folder.path, ids)
        } finally {
            source.release()
        }
    }

    companion object {
        private const val TAG = "VideoExportTask"
    }
}
