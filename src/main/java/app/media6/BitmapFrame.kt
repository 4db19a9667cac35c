package app.media6

import androidx.fragment.app.Fragment
import app.dispatch5.ItemQuery
import app.dispatch5.ResultCallback
import app.input.InputInfoFactory
import app.media3.MediaType2

/**
 * One value handed from a producer to its listener: a frame's bitmap as a player posts it, or the
 * screen that owns a callback ([owner] names the same value).
 */
class BitmapFrame(@JvmField val bitmap: Any?) : ResultCallback {
    val owner: Any?
        get() = bitmap

    /** The fragment a frame list's host hands on: the same value as [owner]. */
    val fragment: Any?
        get() = bitmap

    /**
     * The frames of a camera video or a GIF that the owning page ([fragment]) had processed: the
     * editor opens with them (camera video or GIF input, compression off).
     */
    override fun onResult(result: ItemQuery) {
        val context = (fragment as? Fragment)?.context ?: return
        val type = if (result.type == app.dispatch5.MediaType2.GIF) MediaType2.GIF else MediaType2.CAMERA_VIDEO
        InputInfoFactory.openEditor(context, type, result)
    }
}
