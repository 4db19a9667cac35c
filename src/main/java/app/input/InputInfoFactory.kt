package app.input

import app.dispatch5.InputInfo
import app.dispatch5.ItemQuery
import app.media3.MediaType2
import input.createInputInfo

/** Builds the editor's input from processed media with no direction set and deletable frames. */
object InputInfoFactory {
    @JvmStatic
    fun create(type: MediaType2, info: ItemQuery): InputInfo = createInputInfo(type, info, null, true)
}
