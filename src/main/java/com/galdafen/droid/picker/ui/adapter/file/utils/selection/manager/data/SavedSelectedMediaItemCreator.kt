/*
 * Rebuilds a SavedSelectedMedia.Item from a Parcel, reading the manager UUID, key and two
 * positions in the order Item.writeToParcel writes them.
 */
package com.galdafen.droid.picker.ui.adapter.file.utils.selection.manager.data

import android.os.Parcel
import android.os.Parcelable

import java.util.UUID

internal class SavedSelectedMediaItemCreator : Parcelable.Creator<SavedSelectedMedia.Item> {
    override fun createFromParcel(source: Parcel): SavedSelectedMedia.Item {
        return source.run {
            SavedSelectedMedia.Item(
                managerId = readSerializable() as UUID,
                key = readString()!!,
                position = readInt(),
                bindingAdapterPosition = readInt()
            )
        }
    }

    /**
     * Returns an array of the requested size with every slot null.
     */
    override fun newArray(size: Int): Array<out SavedSelectedMedia.Item?> {
        return Array<SavedSelectedMedia.Item?>(size) { null }
    }
}
