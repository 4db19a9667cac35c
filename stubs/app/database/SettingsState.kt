// Stand-in for a view's saved state (a library SavedState whose creator was merged into the app's
// shared creator): a name, a width, an enabled flag, a position and two counts.
package app.database

import android.os.Parcel
import android.view.View

class SettingsState(source: Parcel) : View.BaseSavedState(source) {
    var displayName: String? = null
    var selectedWidth: Float = 0f
    var isEnabled: Boolean = false
    var position: String? = null
    var count: Int = 0
    var secondaryCount: Int = 0

    // Writes in the order the shared creator reads back; the flag is written as 1 or 0.
    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeString(displayName)
        out.writeFloat(selectedWidth)
        out.writeInt(if (isEnabled) 1 else 0)
        out.writeString(position)
        out.writeInt(count)
        out.writeInt(secondaryCount)
    }
}
