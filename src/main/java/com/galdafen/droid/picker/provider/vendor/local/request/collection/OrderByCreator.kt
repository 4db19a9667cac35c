/*
 * Reads an OrderBy back from a Parcel as an order name followed by an int flag, matching
 * OrderBy.writeToParcel.
 */
package com.galdafen.droid.picker.provider.vendor.local.request.collection

import android.os.Parcel
import android.os.Parcelable
import com.galdafen.droid.picker.provider.vendor.local.request.collection.params.LocalCollectionOrder

class OrderByCreator : Parcelable.Creator<LocalMediaCollectionRequest.OrderBy> {
    override fun createFromParcel(src: Parcel): LocalMediaCollectionRequest.OrderBy {
        return LocalMediaCollectionRequest.OrderBy(
            order = LocalCollectionOrder.valueOf(src.readString()!!),
            descending = src.readInt() != 0
        )
    }

    override fun newArray(size: Int): Array<LocalMediaCollectionRequest.OrderBy?> {
        return arrayOfNulls(size)
    }
}
