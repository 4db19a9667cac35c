package extraction

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.dispatch5.ResultListener
import frames.FrameSource
import handles.ExportHandle
import jobs.VideoExportTask

/**
 * Extracts the frames of a trim screen's source into [outputPath] (see [VideoExportTask]) and hands
 * the frame ids and size to [listener]; [handle], when given, can cancel the running extraction.
 */
class EditHost(
    context: Context,
    owner: LifecycleOwner,
    source: FrameSource,
    outputPath: String,
    progressListener: ((Float) -> Unit)?,
    listener: ResultListener,
    private val handle: ExportHandle?,
) : VideoExportTask(context, owner, source, outputPath, listener, progressListener) {

    override fun start(onStarted: Runnable?, onFinished: Runnable?) {
        super.start(onStarted, onFinished)
        handle?.job = job
    }
}
