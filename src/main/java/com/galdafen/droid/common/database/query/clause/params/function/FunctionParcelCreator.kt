/*
 * Rebuilds a Function from a Parcel, reading type name, name and alias in the order
 * Function.writeToParcel writes them.
 */
package com.galdafen.droid.common.database.query.clause.params.function

import android.os.Parcel
import android.os.Parcelable

class FunctionParcelCreator : Parcelable.Creator<Function> {
    override fun createFromParcel(parcel: Parcel): Function {
        return parcel.run {
            Function(
                Function.Type.valueOf(readString()!!),
                readString()!!,
                readString(),
            )
        }
    }

    override fun newArray(size: Int): Array<Function?> {
        return arrayOfNulls(size)
    }
}
