/*
 * Handles both rotate buttons. A press dims the icon, swaps in its pressed drawable and sets the
 * half-transparent text color. A release restores these and turns the editor's crop view by a
 * quarter turn. mode chooses the views, previewView and textView for 0 and toolbar and zoomView
 * otherwise, and it chooses the direction.
 */
package edit.rotateflip

import android.view.MotionEvent
import android.view.View
import app.R

class RotateTouchListener(
    val fragment: RotateFragment,
    // 0 rotates by -90 degrees, any other value by 90 degrees
    val mode: Int,

) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {

        when (mode) {

            0 -> {
                // Nothing rotates on ACTION_DOWN; only the matching ACTION_UP turns the image.
                if (event?.action == MotionEvent.ACTION_DOWN) {

                    fragment.binding.previewView.setImageDrawable(fragment.requireContext().getDrawable(R.drawable.rotate_left_t2))
                    fragment.binding.previewView.alpha = 0.5f

                    fragment.binding.textView.setTextColor(fragment.resources.getColor(R.color.primaryHalfTransparent))
                }

                else if (event?.action == MotionEvent.ACTION_UP) {

                    fragment.binding.previewView.setImageDrawable(fragment.requireContext().getDrawable(R.drawable.rotate_left_t1))
                    fragment.binding.previewView.alpha = 1f

                    fragment.binding.textView.setTextColor(fragment.resources.getColor(R.color.primary))

                    // Here binding resolves to the EditorFragment's binding through run's
                    // receiver; a null listener skips both the rotation and the save.
                    fragment.listener?.run {

                        // -90f.toInt() evaluates to -90, the opposite sign of the 90 passed by the
                        // right button.
                        binding.cropImageView.rotateImage(-90f.toInt())

                        // Comes after rotateImage, so it runs once the turn has been applied.
                        saveCropFromView()
                    }
                }

            }

            else -> {

                if (event?.action == MotionEvent.ACTION_DOWN) {

                    fragment.binding.toolbar.setImageDrawable(fragment.requireContext().getDrawable(R.drawable.ic_rotate_right_pressed))
                    fragment.binding.toolbar.alpha = 0.5f

                    fragment.binding.zoomView.setTextColor(fragment.resources.getColor(R.color.primaryHalfTransparent))


                }
                else if (event?.action == MotionEvent.ACTION_UP){

                    fragment.binding.toolbar.setImageDrawable(fragment.requireContext().getDrawable(R.drawable.ic_rotate_right))
                    fragment.binding.toolbar.alpha = 1f

                    fragment.binding.zoomView.setTextColor(fragment.resources.getColor(R.color.primary))

                    fragment.listener?.run {

                        binding.cropImageView.rotateImage(90f.toInt())

                        saveCropFromView()
                    }
                }

            }
        }

        // Returning true for every event keeps the gesture's ACTION_UP delivered here after
        // ACTION_DOWN.
        return true
    }

}
