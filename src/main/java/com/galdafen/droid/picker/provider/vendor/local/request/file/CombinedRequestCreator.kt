/*
 * Rebuilds a CombinedRequest from a Parcel by reading its fields in a fixed order: paging flag and
 * info, id, typed request entries, ordering, then collections. The writer must use the same order
 * and formats, or later reads pick up the wrong data.
 */
package com.galdafen.droid.picker.provider.vendor.local.request.file

import android.os.Parcel
import android.os.Parcelable
import com.galdafen.droid.picker.provider.media.params.MediaType
import com.galdafen.droid.picker.provider.paging.data.PagingInfo
import com.galdafen.droid.picker.provider.vendor.local.data.collection.LocalMediaCollection
import java.util.UUID
import kotlinx.parcelize.parcelableCreator

class CombinedRequestCreator : Parcelable.Creator<LocalMediaFileRequest.CombinedRequest> {
    override fun createFromParcel(input: Parcel): LocalMediaFileRequest.CombinedRequest {
        // A zero int means no paging info was written, and any other value means one follows.
        val pagingInfo = input.readInt().let {
            if (it == 0) null else parcelableCreator<PagingInfo>().createFromParcel(input)
        }
        val identifier = input.readSerializable() as UUID

        // A count comes first, then a type name and a request for each entry. An unknown name
        // makes valueOf throw, and a repeated name keeps the last request.
        val requestByType = List(input.readInt()) {
            MediaType.valueOf(input.readString()!!) to parcelableCreator<LocalMediaFileRequest>().createFromParcel(
                input
            )
        }.toMap()

        val orderBy = parcelableCreator<LocalMediaFileRequest.CombinedRequest.OrderBy>().createFromParcel(input)

        val collections = List(input.readInt()) {
            parcelableCreator<LocalMediaCollection>().createFromParcel(input)
        }

        return LocalMediaFileRequest.CombinedRequest(
            pagingInfo = pagingInfo,
            requestId = identifier,
            mediaFileRequestMap = requestByType,
            orderBy = orderBy,
            collections = collections
        )
    }

    /**
     * Returns an array of the requested size filled with nulls.
     */
    override fun newArray(size: Int): Array<out LocalMediaFileRequest.CombinedRequest?> {
        @Suppress("UNCHECKED_CAST")
        return arrayOfNulls<LocalMediaFileRequest.CombinedRequest?>(size) as Array<out LocalMediaFileRequest.CombinedRequest?>
    }

}
