package app.editpage.color

import android.view.View
import app.tasks.ColorPicker

/**
 * Posted when the editor's colour picker closes and [view] (the frames timeline it covered) is
 * shown again: once laid out, the view slides up from below its own height into place, over 200
 * ms when [animate] is set, at once otherwise.
 */
class FrameRunnable(
    private val view: View,
    private val animate: Boolean,
    val colorPicker: ColorPicker
) : Runnable {
    override fun run() {
        view.translationY = view.height.toFloat()
        view.animate().translationY(0f).setDuration(if (animate) 200L else 0L).start()
    }
}
