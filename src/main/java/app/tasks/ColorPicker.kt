package app.tasks

import android.app.Activity
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import app.binding.EditorBinding
import app.editpage.helpers.EditActivityData
import app.tasks2.DeferredTask
import com.galdafen.droid.gifmaker.customView.ColorPickerView

/**
 * The editor's colour picker: a ColorPickerView in a container that slides up over the editor.
 * The picker's callbacks (ColorChangedCallback, EditRefreshCallback) read the activity, its saved
 * screen state (editData) and its binding from here.
 */
class ColorPicker(
    val activity: Activity,
    val editData: EditActivityData,
    val binding: EditorBinding,
    private val container: FrameLayout,
    private val pickerView: ColorPickerView,
) {
    /** When true the picker slides in and out animated; when false it jumps into place. */
    var expanded = true

    /** Opens the picker at [color]; the colours picked from then on go to the editor's fragments. */
    fun show(color: Int) {
        editData.colorPickerOpened = true
        editData.colorPickerColor = color
        pickerView.setColor(color)
        container.post(DeferredTask(container, pickerView, expanded, this))
    }

    /** Opens the picker at [color]. */
    fun setColor(color: Int) {
        show(color)
    }

    /** Whether the device has a network now, as the network callback (ConnectivityCallback) last saw it. */
    var connected = false

    /** The same network state for observers; written only when it changes. */
    val liveData = MutableLiveData<Boolean>()
}
