package app.tasks3

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.dialog.ProgressDialog
import app.dispatch5.ExtractionData
import app.dispatch5.ResultListener
import app.media.ImageType
import app.ui2.BitmapDiskCache
import frames.FrameSource
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Writes a project's frames again from [source] into [outputPath] while [owner] lives, at most
 * [maxFrames] of them when it is set, showing the progress in [dialog]. The frames are numbered on
 * from the start index given to [export]; numbers listed as deleted are read but not written. The
 * written frame ids, with the frame size, go to [listener]; a failure ends with close2() and a
 * cancelled export with clear().
 */
open class ImageExporter(
    private val context: Context,
    private val owner: LifecycleOwner,
    private val source: FrameSource,
    private val outputPath: String,
    private val maxFrames: Int?,
    private val listener: ResultListener,
    private val dialog: ProgressDialog,
) {
    fun export(startFrameIndex: Int?, deletedFrames: List<Int>?) {
        owner.lifecycleScope.launch {
            try {
                val data = withContext(Dispatchers.IO) { write(startFrameIndex, deletedFrames?.toSet() ?: emptySet()) }
                listener.publish(data)
            } catch (e: CancellationException) {
                listener.clear()
                throw e
            } catch (e: Exception) {
                Log.e(TAG, "Could not write the frames to $outputPath", e)
                listener.close2()
            }
        }
    }

    private suspend fun write(startFrameIndex: Int?, deleted: Set<Int>): ExtractionData {
        val folder = File(outputPath)
        if (!folder.exists() && !folder.mkdirs()) throw IOException("Cannot create $folder")
        val cache = BitmapDiskCache(folder.path)
        try {
            source.prepare()
            val size = source.targetSize()
            val written = ArrayList<Int>()
            var id = startFrameIndex ?: cache.nextId()
            var read = 0
            while (source.hasNext() && (maxFrames == null || read < maxFrames)) {
                kotlin.coroutines.coroutineContext.ensureActive()
                val frame = source.scaledFrame()
                read++
                if (id !in deleted) {
                    cache.writeBitmap(id, frame.image, if (frame.hasAlpha) ImageType.PNG else ImageType.JPEG)
                    written.add(id)
                }
                id++
                val percent = Math.round(source.progress() * 100)
                withContext(Dispatchers.Main) { dialog.setProgress2(percent) }
            }
            return ExtractionData(size.width, size.height, folder.path, written)
        } finally {
            source.release()
        }
    }

    companion object {
        private const val TAG = "ImageExporter"
    }
}
