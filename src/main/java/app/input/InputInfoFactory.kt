package app.input

import android.content.Context
import android.content.Intent
import app.dispatch5.InputInfo
import app.dispatch5.ItemQuery
import app.media3.MediaType2
import com.galdafen.droid.gifmaker.editPage.EditActivity
import input.createInputInfo

/** Builds the editor's input from processed media with no direction set and deletable frames. */
object InputInfoFactory {
    @JvmStatic
    fun create(type: MediaType2, info: ItemQuery): InputInfo = createInputInfo(type, info, null, true)

    /** Opens the editor on processed media as input of [type], compression off. */
    @JvmStatic
    fun openEditor(context: Context, type: MediaType2, info: ItemQuery) {
        context.startActivity(
            Intent(context, EditActivity::class.java)
                .putExtra("input_info", create(type, info))
                .putExtra("gif_compress", false)
        )
    }
}
