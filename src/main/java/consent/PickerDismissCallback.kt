package consent

import com.galdafen.droid.gifmaker.creategif.CreateGifActivity

/**
 * Runs when the media picker of the create screen has finished with a recorded video: the screen
 * goes back to its initial mode. [kind] is the caller's dispatch code.
 */
class PickerDismissCallback(val kind: Int, private val activity: CreateGifActivity) : Runnable {
    override fun run() {
        activity.onDialogDismissed()
    }
}
