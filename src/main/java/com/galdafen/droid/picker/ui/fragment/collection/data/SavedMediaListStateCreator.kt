/*
 * Rebuilds a SavedMediaListState from a parcel that holds a count followed by that many
 * key-and-item pairs, and keeps their order in a LinkedHashMap.
 */
package com.galdafen.droid.picker.ui.fragment.collection.data

import android.os.Parcel
import android.os.Parcelable

internal class SavedMediaListStateCreator : Parcelable.Creator<SavedMediaListState> {
    override fun createFromParcel(parcel: Parcel): SavedMediaListState {
        val size = parcel.readInt()
        val entryMap = LinkedHashMap<String, SavedMediaListState.Item>(size)
        repeat(size) {
            // The key is read before the item's own fields, and if a key appears twice the later
            // item replaces the earlier one.
            entryMap[parcel.readString()!!] = SavedMediaListState.Item.CREATOR.createFromParcel(parcel)
        }

        return SavedMediaListState(entryMap)
    }

    override fun newArray(size: Int): Array<SavedMediaListState?> {
        return arrayOfNulls(size)
    }

}
