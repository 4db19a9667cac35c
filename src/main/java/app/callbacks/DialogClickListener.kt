package app.callbacks

import app.dispatch5.ItemQuery
import app.dispatch5.ResultCallback
import app.gifmaker.misc.SourceType
import app.input.InputInfoFactory
import app.media3.MediaType2
import com.galdafen.droid.gifmaker.creategif.CreateGifActivity

/**
 * Gets the frames that the media picker of the create screen made of shared content of
 * [sourceType]: the editor opens on them as input of that kind, and the screen goes back to its
 * initial mode. [kind] is the caller's dispatch code.
 */
class DialogClickListener(
    val kind: Int,
    private val activity: CreateGifActivity,
    val sourceType: SourceType
) : ResultCallback {
    override fun onResult(result: ItemQuery) {
        val type = when (sourceType) {
            SourceType.GIF -> MediaType2.GIF
            SourceType.VIDEO -> MediaType2.VIDEO
            SourceType.PHOTO -> MediaType2.PHOTO
        }
        InputInfoFactory.openEditor(activity, type, result)
        activity.onDialogDismissed()
    }
}
