/*
 * Reads a CombinedRequest.OrderBy from a Parcel: the order's enum name as a string, then an int
 * for the direction flag. The writer must emit the same two values in that order. A name that is
 * not a LocalMediaFileOrder entry makes valueOf throw, and a null string fails the non-null
 * assertion.
 */
package com.galdafen.droid.picker.provider.vendor.local.request.file

import android.os.Parcel
import android.os.Parcelable
import com.galdafen.droid.picker.provider.vendor.local.request.file.params.LocalMediaFileOrder

class OrderByCreator : Parcelable.Creator<LocalMediaFileRequest.CombinedRequest.OrderBy> {
    override fun createFromParcel(input: Parcel): LocalMediaFileRequest.CombinedRequest.OrderBy {
        return LocalMediaFileRequest.CombinedRequest.OrderBy(
            order = LocalMediaFileOrder.valueOf(input.readString()!!),
            descending = input.readInt() == 0
        )
    }

    override fun newArray(size: Int): Array<out LocalMediaFileRequest.CombinedRequest.OrderBy?> {
        @Suppress("UNCHECKED_CAST")
        return arrayOfNulls<LocalMediaFileRequest.CombinedRequest.OrderBy?>(size) as Array<out LocalMediaFileRequest.CombinedRequest.OrderBy?>
    }

}
