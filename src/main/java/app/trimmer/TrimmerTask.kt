/*
 * Runnable for ImageTrimmerView layout steps, where action selects the step. Action 0 matches the
 * card and progress-bar margins to the sliding window's bar widths, then posts action 2 on the
 * card and action 3 on the trimmer view. Action 2 keeps the trim data and updates the image list.
 * Action 3 posts action 4 onto the image list, which finally runs setUpAfterLayout. Action 1
 * clears pending trim data.
 */
package app.trimmer

import android.widget.FrameLayout
import com.galdafen.droid.imagetrimmer.ImageTrimmerView

class TrimmerTask(
    val trimmerView: ImageTrimmerView,
    val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                // Align the card and the progress bar between the sliding window's bars
                val leftX = trimmerView.slidingWindow.leftBarSize.width
                val rightX = trimmerView.slidingWindow.rightBarSize.width

                val containerLp = trimmerView.cardView.layoutParams as FrameLayout.LayoutParams
                containerLp.leftMargin = leftX
                containerLp.rightMargin = rightX
                trimmerView.cardView.requestLayout()
                // Deferred through the card's queue rather than run inline, so trim data is kept
                // and the list updated after this margin change is requested.
                trimmerView.cardView.post(TrimmerTask(trimmerView, 2))

                val progressBar = trimmerView.progressBar
                val progressLp = progressBar.layoutParams as FrameLayout.LayoutParams
                progressLp.leftMargin = leftX
                progressLp.rightMargin = rightX
                progressBar.requestLayout()
                trimmerView.post(TrimmerTask(trimmerView, 3))
            }
            1 -> ImageTrimmerView.clearPendingTrimData(trimmerView)

            2 -> {
                ImageTrimmerView.keepTrimData(trimmerView)
                trimmerView.imageList.updateLayout()
            }

            3 -> {
                // Second hop: setUpAfterLayout waits behind whatever is already queued on the
                // image list.
                val task = TrimmerTask(trimmerView, 4)
                trimmerView.imageList.post(task)
            }
            else -> ImageTrimmerView.setUpAfterLayout(trimmerView)
        }
    }
}
