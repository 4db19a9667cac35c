package com.galdafen.droid.picker.ui.fragment.collection.data

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.galdafen.droid.picker.provider.media.MediaCollection

import mediastate.BaseMediaQuery

import parcel.creators.MultiTypeParcelCreator

/**
 * Represents a query that retrieves media items belonging to a specific collection.
 * Optional extra parameters can be passed with the query.
 *
 * @param C The type of MediaCollection this query targets
 * @property collection The target collection whose media items should be retrieved
 * @property extras Optional additional parameters for the query
 */
@Keep
data class `MediaQuery$Collection`<C : MediaCollection>(
    val collection: C,
    override val extras: Bundle? = null,
) : BaseMediaQuery(extras) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The collection goes first and the extras second; the creator must read them in this same
        // order.
        parcel.writeParcelable(collection, flags)
        // Extras may be null; writeBundle records that so the reader gets null back.
        parcel.writeBundle(extras)
    }

    override fun toString(): String = "Collection(collection=$collection, extras=$extras)"

    /**
     * Companion object hosting the [Parcelable.Creator] implementation.
     */
    companion object {
        /**
         * The shared creator's argument selects this query type; the star projection is used
         * because the type argument C is not recorded in the parcel.
         */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<`MediaQuery$Collection`<*>> =
            MultiTypeParcelCreator(14) as Parcelable.Creator<`MediaQuery$Collection`<*>>
    }
}
