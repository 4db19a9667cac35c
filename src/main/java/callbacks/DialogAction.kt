package callbacks

import app.dialog.EditOption
import app.gif.trim.ExtractionTask

/** A progress dialog's cancel button; kind 6 cancels the frame extraction it was given. */
class DialogAction(@JvmField val kind: Int, @JvmField val target: Any) : EditOption {
    override fun onCancel() {
        when (kind) {
            6 -> (target as ExtractionTask).cancel()
            else -> throw IllegalStateException("No cancel action of kind $kind")
        }
    }
}
