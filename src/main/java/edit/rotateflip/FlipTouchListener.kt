/*
 * Gives a flip button a pressed look while a finger is down. On release it restores the look and
 * toggles one flip axis of the editor's crop view. mode 0 styles previewView and textView and
 * flips horizontally; every other mode styles toolbar and zoomView and flips vertically.
 */
package edit.rotateflip

import android.view.MotionEvent
import android.view.View
import app.R

class FlipTouchListener(
    val fragment: FlipFragment,
    // 0 flips horizontally, any other value flips vertically
    val mode: Int,

) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {

        when (mode) {

            0 -> {
                // ACTION_DOWN only restyles the button, and the flip waits for ACTION_UP; other
                // actions, such as moves, change nothing.
                if (event?.action == MotionEvent.ACTION_DOWN) {

                    fragment.binding.previewView.setImageDrawable(fragment.requireContext().getDrawable(R.drawable.icon_flip_bold))
                    fragment.binding.previewView.alpha = 0.5f

                    fragment.binding.textView.setTextColor(fragment.resources.getColor(R.color.primaryHalfTransparent))
                }

                else if (event?.action == MotionEvent.ACTION_UP) {

                    fragment.binding.previewView.setImageDrawable(fragment.requireContext().getDrawable(R.drawable.icon_flip))
                    fragment.binding.previewView.alpha = 1f

                    fragment.binding.textView.setTextColor(fragment.resources.getColor(R.color.primary))

                    // Inside run, binding resolves to the EditorFragment's binding, not this
                    // fragment's; a null listener after detach skips the flip and the save.
                    fragment.listener?.run {

                        // This is a toggle, so two releases restore the original flip state.
                        binding.cropImageView.isFlippedHorizontally =
                            !binding.cropImageView.isFlippedHorizontally

                        // Called after the toggle, so it runs with the new flip state already set
                        // on cropImageView.
                        saveCropFromView()
                    }
                }

            }

            else -> {

                if (event?.action == MotionEvent.ACTION_DOWN) {

                    fragment.binding.toolbar.setImageDrawable(fragment.requireContext().getDrawable(R.drawable.icon_flip_vertical_bold))
                    fragment.binding.toolbar.alpha = 0.5f

                    fragment.binding.zoomView.setTextColor(fragment.resources.getColor(R.color.primaryHalfTransparent))


                }
                else if (event?.action == MotionEvent.ACTION_UP){

                    fragment.binding.toolbar.setImageDrawable(fragment.requireContext().getDrawable(R.drawable.icon_flip_vertical_t2))
                    fragment.binding.toolbar.alpha = 1f

                    fragment.binding.zoomView.setTextColor(fragment.resources.getColor(R.color.primary))

                    fragment.listener?.run {

                        binding.cropImageView.isFlippedVertically =
                            !binding.cropImageView.isFlippedVertically

                        saveCropFromView()
                    }
                }

            }
        }

        // Consuming every event, ACTION_DOWN included, keeps the gesture's later ACTION_UP coming
        // to this listener.
        return true
    }

}
