// Stand-in for a view's saved state holding one int state (a library SavedState whose creator was
// merged into the app's shared creator).
package slider

import android.os.Parcel
import android.view.View

class SliderState(source: Parcel) : View.BaseSavedState(source) {
    var state: Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(state)
    }
}
