/*
 * Animator callback for the preview container, installed by EndListenerSetter (mode 0) and
 * StartListenerSetter (mode 1).
 */
package preview

import android.animation.Animator
import android.widget.FrameLayout
import app.toast.animationDuration
import app.util.hide
import app.util.visible

// mode 0: hide animation ended, otherwise: show animation started.
class PreviewAnimationAction(
    private val container: FrameLayout,
    private val fragment: SimpleMediaPreviewFragment,
    private val mode: Int
) : (Animator) -> Unit {

    override fun invoke(animator: Animator) {

        if (mode == 0) {

            // At the end of a hide, playback stops, and isAnimating and wasPlaying are cleared so
            // a later show starts from a clean state.
            container.hide(true)
            fragment.viewModel.stop()
            fragment.isAnimating = false
            fragment.wasPlaying = false
        } else {

            // At the start of a show, the container becomes visible and the overlay fades to full
            // opacity over animationDuration milliseconds.
            container.visible(false)

            fragment.requireBinding().overlayView
                .animate()
                .alpha(1f)
                .setDuration(animationDuration.toLong())
                .start()

        }
    }


}
