// Stand-in for a minified library view saved state (savedstate.ParcelStateHolder): hands the
// parent's state on to the served androidx.customview AbsSavedState, then keeps one flag that the
// app's multi-type creator (kind 26) reads after it.
package savedstate

import android.os.Parcel
import androidx.customview.view.AbsSavedState

class ParcelStateHolder(p: Parcel) : AbsSavedState(p) {
    var flag: Boolean = false

    /** The parent's state first, then the flag as one byte, the order the creator reads them. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeByte(if (flag) 1 else 0)
    }
}
