package app.gif.trim

import android.content.Context
import app.dialog.ProgressDialog
import app.dispatch5.ResultListener
import handles.ExportHandle

/**
 * Keeps the chosen range [startFrameIndex]..[endFrameIndex] of the frames [frameIds] that a trim
 * screen extracted into [inputFramesFolderPath], and hands the kept frames, with the frame size
 * [frameDepth] x [frameStencil], to [listener]. [worker] is the progress dialog shown meanwhile; the
 * work itself runs in app.dispatch5.FrameSelectionCoroutine under [handle].
 */
class ExtractionTask(
    context: Context,
    @JvmField val host: Any?,
    @JvmField val inputFramesFolderPath: String,
    @JvmField val frameIds: List<Int>,
    @JvmField val startFrameIndex: Int,
    @JvmField val endFrameIndex: Int,
    @JvmField val frameDepth: Int,
    @JvmField val frameStencil: Int,
    @JvmField val listener: ResultListener,
) {
    @JvmField
    val worker: ProgressDialog = ProgressDialog(context, null)

    /** The same dialog as [worker]. */
    val dialog: ProgressDialog
        get() = worker

    @JvmField
    var handle: ExportHandle? = null

    /** Stops the export; the running selection then clears the listener and closes the dialog. */
    fun cancel() {
        handle?.cancel()
    }
}
