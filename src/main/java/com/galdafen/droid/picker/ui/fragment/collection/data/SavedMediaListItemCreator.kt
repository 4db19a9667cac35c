/*
 * Rebuilds a SavedMediaListState.Item from a parcel by reading its key, Date and
 * Fragment.SavedState in that order, which must match how the item was written.
 */
package com.galdafen.droid.picker.ui.fragment.collection.data

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.util.Date

internal class SavedMediaListItemCreator :
    Parcelable.Creator<SavedMediaListState.Item> {
    override fun createFromParcel(parcel: Parcel): SavedMediaListState.Item {
        return SavedMediaListState.Item(
            key = parcel.readString()!!,
            date = parcel.readSerializable() as Date,
            fragmentState = parcel.readParcelable<Fragment.SavedState>(
                SavedMediaListState.Item::class.java.classLoader
            )!!
        )
    }

    override fun newArray(size: Int): Array<SavedMediaListState.Item?> {
        return arrayOfNulls(size)
    }
}
