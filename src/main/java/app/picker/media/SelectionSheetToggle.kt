/*
 * Applies a new selection count to a MediaFragmentCore. On a parent core, it animates the
 * selection bottom sheet open when the count is above zero and closed at zero. On any core that
 * has a request key, it posts the count as a fragment result under that key.
 */
package app.picker.media

import app.factory.AnimationCallbacks
import app.factory.AnimatorUpdateHandler
import app.util.AppUtils as PickerError
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.animation.PathInterpolator
import com.galdafen.droid.picker.ui.fragment.MediaFragmentCore

class SelectionSheetToggle(private val count: Int) : (MediaFragmentCore) -> Unit {
    override fun invoke(mediaFragmentCore: MediaFragmentCore) {
        if (!mediaFragmentCore.isChildCore()) {
            val selectionSheetVisible = count > 0
            // Nothing is animated when the sheet already has the wanted visibility, so a count
            // moving from 3 to 4 leaves the current animation alone.
            if (mediaFragmentCore.isSelectionVisible() != selectionSheetVisible) {
                if (mediaFragmentCore.isChildCore()) {
                    PickerError.fail("Can not hold isMediaSelectionFragmentVisible if this media fragment is not parent", "bcl_file_picker")
                }

                mediaFragmentCore.savedStateStore().b(
                    selectionSheetVisible,
                    "media_fragment_core_saved_key_is_selection_bottom_sheet_visible"
                )

                val sheetHeight = mediaFragmentCore.getSelectionHeight()
                // Continue from the running animation's fraction, if any.
                val currentFraction = mediaFragmentCore.selectionAnimator?.animatedValue as? Float
                // If the sheet is half open (0.5) when the count drops to 0, it animates from 0.5
                // to 0 instead of starting again from 1.
                val animStartHeight = currentFraction ?: if (selectionSheetVisible) 0f else 1f
                val animEndHeight = if (selectionSheetVisible) 1f else 0f

                // The old animator is cancelled before it is replaced, so only one animator drives
                // the sheet.
                mediaFragmentCore.selectionAnimator?.cancel()
                mediaFragmentCore.selectionAnimator = null
                mediaFragmentCore.selectionAnimator = ValueAnimator.ofFloat(animStartHeight, animEndHeight)
                mediaFragmentCore.selectionAnimator!!.apply {
                    addListener(AnimationCallbacks(selectionSheetVisible, mediaFragmentCore))
                    addUpdateListener(AnimatorUpdateHandler(mediaFragmentCore, sheetHeight, 0))
                    duration = 250L
                    // The animation runs for 250 ms on a decelerating curve.
                    interpolator = PathInterpolator(0f, 0f, 0.2f, 1f)
                    start()
                }
            }
        }

        // The result is posted even by child cores and even when the visibility did not change, so
        // a listener for the key gets every count, including 0.
        mediaFragmentCore.getRequestKey()?.let { key ->
            Bundle().apply {
                putString("extra_request_key", key)
                putInt("extra_selection_count", count)
            }.also { result ->
                mediaFragmentCore.parentFragmentManager.setFragmentResult(key, result)
            }
        }
    }
}
