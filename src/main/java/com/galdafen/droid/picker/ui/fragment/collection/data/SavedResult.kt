/*
 * Defines two parcelable results: one names a media collection by UUID, and one holds a search
 * query with optional extras. Each class writes its own fields, but reading is handed to a
 * MultiTypeParcelCreator built with a per-class number and cast to the matching Creator type.
 */
package com.galdafen.droid.picker.ui.fragment.collection.data

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import parcel.creators.MultiTypeParcelCreator
import java.util.UUID
import results.MediaCollectionState

internal sealed class SavedResult {

    @Keep
    internal data class MediaCollectionResult(val collectionId: UUID) : MediaCollectionState {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The UUID is written as a Serializable, so the matching read must use
            // readSerializable.
            parcel.writeSerializable(collectionId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MediaCollectionResult> =
                MultiTypeParcelCreator(16) as Parcelable.Creator<MediaCollectionResult>
        }
    }

    @Keep
    internal data class MediaSearchResult(val searchQuery: String, val extras: Bundle?) :
        MediaCollectionState {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(searchQuery)
            // The extras may be null, which writeBundle accepts, and because the query string is
            // written first, reads must follow the same order.
            parcel.writeBundle(extras)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MediaSearchResult> =
                MultiTypeParcelCreator(17) as Parcelable.Creator<MediaSearchResult>
        }
    }
}
