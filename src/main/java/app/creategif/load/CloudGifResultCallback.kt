package app.creategif.load

import android.content.Intent
import androidx.fragment.app.Fragment
import app.dispatch5.ItemQuery
import app.dispatch5.ResultCallback
import app.input.InputInfoFactory
import app.media3.MediaType2
import com.galdafen.droid.gifmaker.editPage.EditActivity

/**
 * Receives the frames of a cloud GIF (downloaded as a video clip) that [fragment] had processed, and
 * opens the editor with them (as video input, compression off).
 */
class CloudGifResultCallback(private val fragment: Fragment) : ResultCallback {
    override fun onResult(result: ItemQuery) {
        val context = fragment.context ?: return
        context.startActivity(
            Intent(context, EditActivity::class.java)
                .putExtra("input_info", InputInfoFactory.create(MediaType2.VIDEO, result))
                .putExtra("gif_compress", false)
        )
    }
}
