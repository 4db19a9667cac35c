package app.layout

import android.view.View
import app.editor.presenter.EditorPresenter

/**
 * Posted with a newly fitted preview size: gives [view] (the player) [width] x [height], and the
 * presenter's sticker view, which lies over the player, the same size.
 */
class ViewLayoutRunnable(
    val view: View,
    val width: Int,
    val height: Int,
    val presenter: EditorPresenter
) : Runnable {
    override fun run() {
        resize(view)
        resize(presenter.stickerView)
    }

    private fun resize(target: View) {
        val params = target.layoutParams ?: return
        if (params.width == width && params.height == height) return
        params.width = width
        params.height = height
        target.layoutParams = params
    }
}
