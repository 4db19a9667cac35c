package app.callbacks

import app.gifmaker.misc.SourceType
import com.galdafen.droid.gifmaker.creategif.CreateGifActivity

/**
 * Runs when the media picker of the create screen has finished with shared content of
 * [sourceType]: the screen goes back to its initial mode. [kind] is the caller's dispatch code.
 */
class DialogClickListener(
    val kind: Int,
    private val activity: CreateGifActivity,
    val sourceType: SourceType
) : Runnable {
    override fun run() {
        activity.onDialogDismissed()
    }
}
