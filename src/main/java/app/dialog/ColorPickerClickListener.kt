/*
 * Forwards a click to a colour picker listener: mode 0 calls handlesBackPress on the back-press
 * listener, other modes call onPickerAction, and a null listener means the click does nothing.
 */
package app.dialog

import android.view.View
import app.media2.ClickListener
import com.galdafen.droid.gifmaker.customView.ColorPickerView

internal class ColorPickerClickListener(
    private val pickerView: ColorPickerView,
    private val mode: Int
) : ClickListener() {
    private val MODE_TRANSLATION = 0

    override fun onClick(view: View) {

        when(mode){
            MODE_TRANSLATION -> {
                // Listeners are read from the picker on each click, so one set after construction
                // is still used.
                val translation = pickerView.backPressListener
                if (translation != null) {
                    translation.handlesBackPress()
                }
            }
            else -> {
                val blender = pickerView.actionListener
                if (blender != null) {
                    blender.onPickerAction()
                }
            }
        }
    }
}
