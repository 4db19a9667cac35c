package app.dialog

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import parcel.creators2.MultiParcelCreator

/**
 * Saved view state that also keeps the orientation it was saved in and whether its animation had
 * ended. The parent state comes first in the parcel, then orientation, then the flag as 1 or 0.
 */
class ParcelState(source: Parcel) : View.BaseSavedState(source) {
    var orientation: Int = 0
    var animationEnd: Boolean = false

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(orientation)
        out.writeInt(if (animationEnd) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelState> = MultiParcelCreator(12) as Parcelable.Creator<ParcelState>
    }
}
