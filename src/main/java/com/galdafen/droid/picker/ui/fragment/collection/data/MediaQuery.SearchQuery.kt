package com.galdafen.droid.picker.ui.fragment.collection.data

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.galdafen.droid.picker.provider.media.MediaCollection

import mediastate.BaseMediaQuery

import parcel.creators.MultiTypeParcelCreator

/**
 * Represents a search query for finding media items.
 * Additional search parameters can be passed through the optional extras Bundle.
 *
 * @param C The type of MediaCollection this search query operates on
 * @property query The search string used to filter media items
 * @property extras Optional additional parameters for the search
 */
@Keep
data class `MediaQuery$SearchQuery`<C : MediaCollection>(
    val query: String,
    override val extras: Bundle? = null,
) : BaseMediaQuery(extras) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The query goes first and the extras second, matching the read order; C is not written at
        // all.
        parcel.writeString(query)
        // Extras may be null; writeBundle records that so the reader gets null back.
        parcel.writeBundle(extras)
    }

    override fun toString(): String = "SearchQuery(query=$query, extras=$extras)"

    /**
     * Companion object hosting the CREATOR for parcelable implementation.
     */
    companion object {
        /**
         * The shared creator's argument selects this query type, distinct from the collection
         * query's value.
         */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<`MediaQuery$SearchQuery`<*>> =
            MultiTypeParcelCreator(15) as Parcelable.Creator<`MediaQuery$SearchQuery`<*>>
    }
}
