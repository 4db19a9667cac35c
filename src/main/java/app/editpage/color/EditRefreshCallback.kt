/*
 * Handles the done action of a color picker. handlerId selects the owner: 0 casts context to
 * ColorPickerDialogFragment, any other value to ColorPicker.
 */
package app.editpage.color

import android.view.View
import app.dialog.RefreshListener
import app.binding.EditorBinding
import app.editpage.helpers.EditActivityData
import app.tasks.ColorPicker
import com.galdafen.droid.gifmaker.editPage.EditActivity

class EditRefreshCallback(private val handlerId: Int, private val context: Any) : RefreshListener {

    override fun onDone() {
        when(handlerId) {
            0 -> {
                with(context as ColorPickerDialogFragment) {
                    dismiss()
                    // After dismissing, the listener's current gradient colors are built into a
                    // gradient and applied. A null at any step quietly skips the rest.
                    colorPickerListener?.let { listener ->
                        val gradientColors = listener.currentGradientColors()
                        gradientColors?.let { colors ->
                            val gradient = listener.buildGradient(colors)
                            gradient?.let { gradientNonNull ->
                                listener.applyGradient(gradientNonNull)
                            }
                        }
                    }
                }
            }
            else -> {
                val colorPicker = context as ColorPicker
                val activity = colorPicker.activity as EditActivity
                // Every activity fragment implementing RefreshListener is notified before the
                // picker is marked closed. From then on, ColorChangedCallback stops recording
                // color changes.
                val fragments = activity.supportFragmentManager.fragments.filterIsInstance<RefreshListener>()

                fragments.forEach { it.onDone() }
                (colorPicker.editData as EditActivityData).colorPickerOpened = false
                val b = colorPicker.binding as EditorBinding
                b.frameContainer.visibility = View.VISIBLE

                // Posting queues FrameRunnable to run later on the UI thread, after the frame
                // container has been made visible, and passes it the picker's expanded state.
                b.frameContainer.post(
                    FrameRunnable(b.frameContainer,
                        colorPicker.expanded,colorPicker)
                )
            }
        }
    }

}
