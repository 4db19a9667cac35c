package com.galdafen.droid.picker.ui.adapter.collection

import android.os.Parcel
import android.os.Parcelable
import parcel.creators3.ParcelCreator
import java.util.UUID

/**
 * The saved states of the media collection list: which collection (by its id) binds as selected,
 * and the selection with its state. Both travel through parcel.creators3.ParcelCreator
 * (kinds 12 and 13), which reads back what writeToParcel writes.
 */
object MediaCollectionListAdapter {
    class SelectOnBinding(val positionId: UUID?) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(positionId)
        }

        companion object {
            @Suppress("UNCHECKED_CAST")
            @JvmField
            val CREATOR = ParcelCreator(12) as Parcelable.Creator<SelectOnBinding>
        }
    }

    class SelectionState(val positionId: UUID?, val state: Int) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(positionId)
            dest.writeInt(state)
        }

        companion object {
            @Suppress("UNCHECKED_CAST")
            @JvmField
            val CREATOR = ParcelCreator(13) as Parcelable.Creator<SelectionState>
        }
    }
}
