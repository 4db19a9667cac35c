package consent

import app.dispatch5.ItemQuery
import app.dispatch5.ResultCallback
import app.input.InputInfoFactory
import app.media3.MediaType2
import com.galdafen.droid.gifmaker.creategif.CreateGifActivity

/**
 * Gets the frames that the media picker of the create screen made of a recorded video: the editor
 * opens on them as camera video input, and the screen goes back to its initial mode. [kind] is the
 * caller's dispatch code.
 */
class PickerDismissCallback(val kind: Int, private val activity: CreateGifActivity) : ResultCallback {
    override fun onResult(result: ItemQuery) {
        InputInfoFactory.openEditor(activity, MediaType2.CAMERA_VIDEO, result)
        activity.onDialogDismissed()
    }
}
