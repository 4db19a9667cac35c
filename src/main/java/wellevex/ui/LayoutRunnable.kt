package wellevex.ui

import androidx.constraintlayout.widget.ConstraintLayout
import com.galdafen.droid.gifmaker.aiGifGenerator.AiGifResultActivity
import app.render.BackgroundRenderer

/**
 * Action 0 sizes the result badge inside the header at [aspectRatio]; any other action makes a
 * background renderer blur the frames behind over the radius given in [aspectRatio].
 */
class LayoutRunnable(val target: Any, val aspectRatio: Float, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val activity = target as AiGifResultActivity
                val constraintLayout =
                    activity.binding.header
                var availableWidth = constraintLayout.width
                var availableHeight = activity.binding.header.height
                // Aspect ratio is width over height; e.g. a 1000 wide header at 2.0 wants 500
                // tall, and if only 400 fits the width becomes 800.
                val adjustedHeight = (availableWidth / aspectRatio).toInt()

                // Fit the aspect ratio inside the available area
                if (adjustedHeight > availableHeight) {
                    availableWidth = (availableHeight * aspectRatio).toInt()
                } else {
                    availableHeight = adjustedHeight
                }

                val layoutParams = ConstraintLayout.LayoutParams(
                    availableWidth,
                    availableHeight
                ).apply {
                    // Zero is the parent id, so all four edges are pinned to the parent and the
                    // box is centred.
                    this.leftToLeft = 0
                    this.rightToRight = 0
                    this.topToTop = 0
                    this.bottomToBottom = 0
                }
                activity.binding.badge.setLayoutParams(layoutParams)
            }

            else -> {
                val renderer = target as BackgroundRenderer
                // Colour, gradient and picture are dropped so the setup draws the frames behind,
                // blurred over the new radius.
                renderer.backgroundColor = null
                renderer.gradientColors = null
                renderer.backgroundBitmap = null
                renderer.blurRadius = aspectRatio
                renderer.setup()
            }
        }
    }
}
