/*
 * Forwards each color change from a color picker view. argsOf selects how context is cast: 0 for
 * ColorPickerDialogFragment, any other value for ColorPicker.
 */
package app.editpage.color

import app.dialog.ColorListener
import app.gifmaker.color.ColorData
import app.editpage.helpers.EditActivityData
import app.tasks.ColorPicker
import com.galdafen.droid.gifmaker.editPage.EditActivity

class ColorChangedCallback(private val argsOf: Int, private val context: Any) : ColorListener {
    override fun onColorChanged(i: Int) {
        when (argsOf) {
            0 -> {
                val fragment = context as ColorPickerDialogFragment
                val listener = fragment.colorPickerListener

                // With no listener the change is dropped, and selectedColor keeps its old value.
                if (listener != null) {
                    fragment.selectedColor = i
                    listener.applyColor(ColorData(i), false)
                }
            }
            else -> {
                val colorPicker = context as ColorPicker
                // Changes are recorded and broadcast only while the edit data marks the picker
                // open. Every activity fragment implementing ColorListener then gets the new
                // color.
                if ((colorPicker.editData as EditActivityData).colorPickerOpened) {
                    (colorPicker.editData as EditActivityData).colorPickerColor = i
                    val activity = colorPicker.activity as EditActivity
                    activity.supportFragmentManager.fragments.filterIsInstance<ColorListener>()
                        .forEach { it.onColorChanged(i) }
                }

            }
        }
    }
}
