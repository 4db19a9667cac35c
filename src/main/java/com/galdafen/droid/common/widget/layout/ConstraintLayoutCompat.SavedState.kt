/*
 * Parcelable holder that pairs a view's superclass saved state with an extra Bundle. writeToParcel
 * writes superState first and the Bundle second. CREATOR reads them back in that same order, using
 * this class's class loader so the nested Parcelable can be restored.
 */
package com.galdafen.droid.common.widget.layout

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class `ConstraintLayoutCompat$SavedState`(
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
        val CREATOR: Parcelable.Creator<`ConstraintLayoutCompat$SavedState`> =
            object : Parcelable.Creator<`ConstraintLayoutCompat$SavedState`> {
                override fun createFromParcel(parcel: Parcel): `ConstraintLayoutCompat$SavedState` {
                    // The non-null assertion on readBundle holds for parcels written by
                    // writeToParcel, since state is non-null by type and is always written.
                    return `ConstraintLayoutCompat$SavedState`(
                        parcel.readParcelable<Parcelable>(`ConstraintLayoutCompat$SavedState`::class.java.classLoader),
                        parcel.readBundle()!!,
                    )
                }

                override fun newArray(size: Int): Array<`ConstraintLayoutCompat$SavedState`?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
