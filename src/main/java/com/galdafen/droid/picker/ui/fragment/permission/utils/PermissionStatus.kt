/*
 * Models two parcelable permission states as a sealed hierarchy: a list of permission outcomes and
 * an internet connectivity flag. Each subclass writes its own fields, while rebuilding is handed
 * to a TypedParcelCreator built with a per-class number and cast to the matching Creator type.
 * @Keep stops code shrinking from removing or renaming these classes.
 */
package com.galdafen.droid.picker.ui.fragment.permission.utils

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.galdafen.droid.common.permission.data.PermissionResult.PermissionOutcome
import app.dispatch.LayoutHelpers
import app.picker.parcel.TypedParcelCreator
import android.os.Parcelable as EditHost

sealed class PermissionStatus : EditHost {
    @Keep
    data class Local(val result: List<PermissionOutcome>) : PermissionStatus(), EditHost {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                // Each element returned by LayoutHelpers.writeSizeAndIterate is cast to
                // Parcelable, so every PermissionOutcome in the list must be Parcelable or the
                // cast throws.
                LayoutHelpers.writeSizeAndIterate(result, this).forEach {
                    writeParcelable(it as Parcelable, flags)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Local> = TypedParcelCreator(11) as Parcelable.Creator<Local>
        }
    }

    @Keep
    data class Internet(val isConnected: Boolean) : PermissionStatus(), EditHost {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The Boolean is stored as an int, with true written as 1 and false as 0.
            parcel.writeInt(if (isConnected) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Internet> = TypedParcelCreator(10) as Parcelable.Creator<Internet>
        }
    }
}
