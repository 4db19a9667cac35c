package app.dispatch5

import app.gif.trim.ExtractionTask
import app.ui2.BitmapDiskCache
import handles.ExportHandle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

/**
 * The body of a GIF trim's export: keeps the frames of [task]'s range, deletes the frame files
 * outside it from [cache] (their ids are added to [removedIds]), and hands the kept ids to the
 * task's listener on the main thread. A cancelled [handle] publishes nothing: the listener is
 * cleared instead. The progress dialog follows the work and is closed at the end either way.
 * [onDone], when set, runs on the main thread after the listener.
 */
class FrameSelectionCoroutine(
    private val task: ExtractionTask,
    private val removedIds: ArrayList<Any?>,
    private val cache: BitmapDiskCache,
    private val handle: ExportHandle,
    private val onDone: Runnable?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        handle.job = coroutineContext[Job]
        try {
            val ids = task.frameIds
            val start = task.startFrameIndex.coerceIn(0, ids.size)
            val end = task.endFrameIndex.coerceIn(start - 1, ids.size - 1)
            val kept = ArrayList<Int>(ids.subList(start, end + 1))
            val removed = ids.filterIndexed { index, _ -> index < start || index > end }
            removedIds.addAll(removed)
            // Deleting goes in steps so the dialog can follow it; 100 frames give steps of 10.
            val step = maxOf(1, removed.size / 10)
            var deleted = 0
            removed.chunked(step).forEach { chunk ->
                if (handle.canceled) throw CancellationException("The export was cancelled")
                cache.deleteByIds(chunk.toIntArray())
                deleted += chunk.size
                val percent = deleted * 100 / removed.size
                withContext(Dispatchers.Main) { task.worker.setProgress2(percent) }
            }
            withContext(Dispatchers.Main) {
                if (!handle.canceled) {
                    task.listener.publish(ExtractionData(task.frameDepth, task.frameStencil, task.inputFramesFolderPath, kept))
                } else {
                    task.listener.clear()
                }
                task.worker.dismiss()
                onDone?.run()
            }
        } catch (e: CancellationException) {
            withContext(NonCancellable + Dispatchers.Main) {
                task.listener.clear()
                task.worker.dismiss()
            }
            throw e
        }
    }
}
