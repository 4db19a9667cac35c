// Stand-in for a range slider's saved view state (the slider library's own SavedState, whose creator
// was merged into the app's shared creator): value range, selected values, step and focus.
package selection

import android.os.Parcel
import android.view.View

class SelectionState(source: Parcel) : View.BaseSavedState(source) {
    var start: Float = 0f
    var end: Float = 0f
    var values: MutableList<Float> = mutableListOf()
    var step: Float = 0f
    var snapToStep: Boolean = false

    // Writes in the order the shared creator reads back: range, values, step, then the flag.
    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeFloat(start)
        out.writeFloat(end)
        out.writeList(values)
        out.writeFloat(step)
        out.writeBooleanArray(booleanArrayOf(snapToStep))
    }
}
