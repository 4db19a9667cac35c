package com.galdafen.droid.picker.ui.fragment.collection.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.galdafen.droid.picker.provider.media.MediaCollection

import mediastate.BaseCollectionState

import parcel.creators.MultiTypeParcelCreator

/**
 * Represents an unknown state of a media collection.
 *
 * @property collection The associated [MediaCollection] in an unknown state
 */
@Keep
data class `CollectionState$Unknown`(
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
    override fun toString(): String = "Unknown(collection=$collection)"

    /**
     * The shared creator's argument must differ from the hidden and visible states so each parcel
     * rebuilds the right type.
     */
    companion object {
        /**
         * Parcelable.Creator implementation for the unknown state.
         */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<`CollectionState$Unknown`> =
            MultiTypeParcelCreator(12) as Parcelable.Creator<`CollectionState$Unknown`>
    }
}
