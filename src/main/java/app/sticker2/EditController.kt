package app.sticker2

import android.view.View
import com.galdafen.droid.imagetrimmer.ImageTrimmerView

/**
 * Posted by the timeline page ([fragment]) once its views are made ([kind] 0): after the first
 * layout pass the playback strip [trimmerView] and its frame label have their sizes, so they are
 * shown and the strip is set to the player's current frame.
 */
class EditController(
    private val trimmerView: ImageTrimmerView,
    private val fragment: TrimFragment,
    val kind: Int
) : Runnable {
    override fun run() {
        if (!fragment.isAdded) return
        trimmerView.visibility = View.VISIBLE
        fragment.binding.progressView.visibility = View.VISIBLE
        fragment.updateProgressBar()
    }
}
