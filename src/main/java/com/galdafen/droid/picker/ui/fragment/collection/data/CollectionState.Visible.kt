package com.galdafen.droid.picker.ui.fragment.collection.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.galdafen.droid.picker.provider.media.MediaCollection

import mediastate.BaseCollectionState

import parcel.creators.MultiTypeParcelCreator

/**
 * Represents the visible state of a media collection.
 *
 * @property collection The associated [MediaCollection] that is visible
 */
@Keep
data class `CollectionState$Visible`(
    override val collection: MediaCollection? = null,
) : BaseCollectionState(collection) {

    override fun describeContents(): Int = 0

    /**
     * Only the collection is written, and it may be null; the creator must read back a possibly
     * null collection.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(collection, flags)
    }

    /**
     * Short name keeps log output readable in place of the escaped class name.
     */
    override fun toString(): String = "Visible(collection=$collection)"

    /**
     * The shared creator's argument must differ from the hidden and unknown states so each parcel
     * rebuilds the right type.
     */
    companion object {
        /**
         * Parcelable.Creator implementation for the visible state.
         */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<`CollectionState$Visible`> =
            MultiTypeParcelCreator(13) as Parcelable.Creator<`CollectionState$Visible`>
    }
}
