package com.galdafen.droid.picker.ui.fragment.collection.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.fragment.app.Fragment

import java.util.Date

/**
 * A parcelable container for preserving the state of multiple media lists.
 *
 * @property stateMap A mapping of unique identifiers to their corresponding list states
 */
@Keep
data class SavedMediaListState(
    val stateMap: Map<String, Item>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The map size is written first so the reader knows how many key and item pairs follow.
        parcel.writeInt(stateMap.size)
        for ((key, item) in stateMap) {
            // The map key is written apart from the item, so the item's own key is stored a second
            // time.
            parcel.writeString(key)
            // The item is written inline without a type marker, so the reader must call the item
            // creator directly for each entry.
            item.writeToParcel(parcel, flags)
        }
    }

    /**
     * Individual item representing the state of a single media list.
     *
     * @property key Unique identifier for the media list
     * @property date Date stored with the state
     * @property fragmentState Saved state of the fragment
     */

    @Keep
    data class Item(
        val key: String,
        val date: Date,
        val fragmentState: Fragment.SavedState
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(key)
            // The date travels as a serialized object, so reading it back relies on Java
            // serialization.
            parcel.writeSerializable(date)
            // The fragment state is written with type info and flags; the reader must read it back
            // as a parcelable in this position.
            parcel.writeParcelable(fragmentState, flags)
        }

        companion object {
            /**
             * Static Creator for [Item] underlying parcelable support
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Item> = SavedMediaListItemCreator()
        }

    }

    companion object {
        /**
         * Static Creator for [SavedMediaListState] underlying parcelable support
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SavedMediaListState> = SavedMediaListStateCreator()
    }
}
