package wellevex.ui

import app.dialog.ProgressDialog
import app.holders.BooleanHolder
import com.galdafen.droid.gifmaker.aiGifGenerator.AiGifResultActivity

/**
 * Shows on the dialog how far GIF making got once frame [index] is done, as a percentage of the
 * result screen's frames; nothing once the task is cancelled. [kind] 0 is the only progress kind.
 */
internal class FrameProgressRunnable(
    private val cancelState: BooleanHolder,
    private val dialog: ProgressDialog,
    private val index: Int,
    private val activity: AiGifResultActivity,
    private val kind: Int
) : Runnable {
    override fun run() {
        check(kind == 0) { "Unknown progress kind $kind" }
        if (cancelState.cancelled) return
        val frameCount = activity.imageUris.size
        if (frameCount > 0) dialog.setProgress2((index + 1) * 100 / frameCount)
    }
}
