package callback

import app.dispatch5.ItemQuery
import app.dispatch5.ResultCallback
import app.gallery.GifGalleryFragment
import app.input.InputInfoFactory
import app.media3.MediaType2

/**
 * Receives the frames of a GIF picked in the [GifGalleryFragment] once they are processed, and
 * opens the editor with them (as GIF input, compression off).
 */
class ContainerHolder(private val fragment: GifGalleryFragment) : ResultCallback {
    override fun onResult(result: ItemQuery) {
        val context = fragment.context ?: return
        InputInfoFactory.openEditor(context, MediaType2.GIF, result)
    }
}
