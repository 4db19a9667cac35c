package app.media6

import android.content.Intent
import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import app.dispatch5.ItemQuery
import app.dispatch5.ResultCallback
import app.input.InputInfoFactory
import app.media3.MediaType2
import app.playback.FrameProvider
import com.galdafen.droid.gifmaker.aiGifGenerator.AiGifResultActivity
import com.galdafen.droid.gifmaker.aiGifGenerator.AiGifResultActivity.Companion.loadBitmap

/**
 * One value handed from a producer to its listener: a frame's bitmap as a player posts it, or the
 * screen that owns a callback ([owner] names the same value), or the AI result screen whose frames
 * its player plays.
 */
class BitmapFrame(@JvmField val bitmap: Any?) : ResultCallback, FrameProvider {
    val owner: Any?
        get() = bitmap

    /** The fragment a frame list's host hands on: the same value as [owner]. */
    val fragment: Any?
        get() = bitmap

    /** The AI result screen's ([owner]) frame at [frameIndex], loaded off the main thread by its player. */
    override fun getFrame(frameIndex: Int): Bitmap? =
        (owner as AiGifResultActivity).let { it.loadBitmap(it.imageUris[frameIndex]) }

    /**
     * The frames of a camera video that the owning page ([fragment]) had processed: the editor opens
     * with them (camera video input, compression off). The editor is named by its manifest class
     * name, as it is not in this build yet.
     */
    override fun onResult(result: ItemQuery) {
        val context = (fragment as? Fragment)?.context ?: return
        context.startActivity(
            Intent().setClassName(context, "com.galdafen.droid.gifmaker.editPage.EditActivity")
                .putExtra("input_info", InputInfoFactory.create(MediaType2.CAMERA_VIDEO, result))
                .putExtra("gif_compress", false)
        )
    }
}
