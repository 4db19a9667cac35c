package com.galdafen.droid.picker.ui.fragment.collection.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.galdafen.droid.picker.provider.media.MediaCollection

import mediastate.BaseCollectionState

import parcel.creators.MultiTypeParcelCreator

/**
 * Represents the hidden state of a media collection.
 *
 * @property collection The associated [MediaCollection] that is currently in a hidden state
 */
@Keep
data class `CollectionState$Hidden`(
    override val collection: MediaCollection? = null,
) : BaseCollectionState(collection) {

    override fun describeContents(): Int = 0

    /**
     * Only the collection is written, and it may be null, since writeParcelable accepts null; the
     * creator must accept a null collection too.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(collection, flags)
    }

    /**
     * Short name keeps log output readable in place of the escaped class name.
     */
    override fun toString(): String = "Hidden(collection=$collection)"

    /**
     * The argument to the shared creator picks which state type is rebuilt, so each state class
     * needs a distinct value.
     */
    companion object {
        /**
         * Parcelable.Creator implementation for the hidden state.
         */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<`CollectionState$Hidden`> =
            MultiTypeParcelCreator(11) as Parcelable.Creator<`CollectionState$Hidden`>
    }

}
