/*
 * Handles the thumbnail load result registered by PreviewLoadAction in mode 0. It then shows the
 * audio/video card and continues to the player view or the preview.
 */
package preview

import androidx.core.view.updateLayoutParams
import app.request.CategoryListener
import app.util.visible
import com.galdafen.droid.picker.R

class ThumbnailLayoutAction(
    private val fragment: SimpleMediaPreviewFragment,
    private val animate: Boolean
) : (CategoryListener, Boolean) -> Unit {


    override fun invoke(holder1: CategoryListener, success: Boolean) {

        val binding = fragment.requireBinding()

        // On failure, the thumbnail view is sized to a square matching the card's width and shows
        // the placeholder drawable.
        if (success.not()) {

            val placeHolder = fragment.requireContext()
                .getDrawable(R.drawable.placeholder)

            binding.audioThumbnailImageView.run {

                updateLayoutParams {
                    width = binding.audioVideoCardView.width
                    height = binding.audioVideoCardView.width
                }

                setImageDrawable(placeHolder)
            }
        }

        // Runs for both outcomes, so a failed thumbnail still leads to the preview being shown.
        binding.audioVideoCardView.visible(false)

        if (animate) {

            binding.playerView.show()
        } else {

            fragment.showPreview()
        }

    }
}
