package app.sticker2

import android.view.View
import com.galdafen.droid.imagetrimmer.ImageTrimmerView

/**
 * Waits until the trimmer view, its image list and its sliding window
 * have run their queued work, then updates the progress and shows the view.
 */
class ImageTrimmerTask(
    private val trimmerView: ImageTrimmerView,
    private val owner: TrimFragment,
    private val kind: Int//0 = first, 1 = list, 2 = sliding window, 3 = last
) : Runnable {

    /**
     * Builds the last step, kind 3, which updates progress and shows the view.
     */
    constructor(owner: TrimFragment, trimmerView: ImageTrimmerView) : this(
        trimmerView,
        owner,
        3
    )

    override fun run() {
        when (kind) {
            // Each step posts the next to a different view's queue, so steps run in order 0, 1, 2,
            // then 3.
            0 -> trimmerView.post(ImageTrimmerTask(trimmerView, owner, 1))
            1 -> trimmerView.imageList.post(ImageTrimmerTask(trimmerView, owner, 2))
            2 -> trimmerView.slidingWindow.post(ImageTrimmerTask(owner, trimmerView))
            else -> {
                owner.updateProgressBar()
                // Shown only after the sliding window's queued work has run.
                trimmerView.visibility = View.VISIBLE
            }
        }
    }
}
