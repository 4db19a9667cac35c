/*
 * Rebuilds a SavedSelectedMedia from a Parcel by reading the entry count, then that many key and
 * item pairs in the order they were written.
 */
package com.galdafen.droid.picker.ui.adapter.file.utils.selection.manager.data

import android.os.Parcel
import android.os.Parcelable

import java.util.LinkedHashMap

internal class SavedSelectedMediaCreator : Parcelable.Creator<SavedSelectedMedia> {
    override fun createFromParcel(source: Parcel): SavedSelectedMedia {
        return source.run {
            // The LinkedHashMap keeps entries in read order, and a repeated key would replace the
            // earlier item.
            SavedSelectedMedia(mediaMap = LinkedHashMap<String, SavedSelectedMedia.Item>().apply {
                repeat(readInt()) {
                    @Suppress("DEPRECATION")
                    this@apply[readString()!!] = SavedSelectedMedia.Item.CREATOR.createFromParcel(source)
                }
            })
        }
    }

    override fun newArray(size: Int): Array<out SavedSelectedMedia?> {
        return Array<SavedSelectedMedia?>(size) { null }
    }
}
