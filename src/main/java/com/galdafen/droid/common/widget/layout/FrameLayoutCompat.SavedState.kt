/*
 * Parcelable saved state carrying a superclass state, which may be null, together with a non-null
 * Bundle. The write and read orders must match: the Parcelable is written and read first, then the
 * Bundle. Changing the order on one side breaks restoring for the other.
 */
package com.galdafen.droid.common.widget.layout

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class `FrameLayoutCompat$SavedState`(
    val superState: Parcelable?,
    val state: Bundle,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(superState, flags)
        parcel.writeBundle(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "SavedState(superState=$superState, state=$state)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`FrameLayoutCompat$SavedState`> =
            object : Parcelable.Creator<`FrameLayoutCompat$SavedState`> {
                override fun createFromParcel(parcel: Parcel): `FrameLayoutCompat$SavedState` {
                    // The Parcelable is read with this class's loader before the Bundle, mirroring
                    // writeToParcel. The Bundle is asserted non-null because a non-null one is
                    // always written.
                    return `FrameLayoutCompat$SavedState`(
                        parcel.readParcelable<Parcelable>(`FrameLayoutCompat$SavedState`::class.java.classLoader),
                        parcel.readBundle()!!,
                    )
                }

                override fun newArray(size: Int): Array<`FrameLayoutCompat$SavedState`?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
