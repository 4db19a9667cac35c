/*
 * Reads a MediaFileRequest in the order its writeToParcel wrote it: the type name, a counted list
 * of clause pairs, then the enabled flag as an int.
 */
package com.galdafen.droid.picker.provider.vendor.local.request.collection

import android.os.Parcel
import android.os.Parcelable
import com.galdafen.droid.common.database.query.clause.where.WhereClause
import com.galdafen.droid.picker.provider.media.params.MediaType

class MediaFileRequestCreator : Parcelable.Creator<LocalMediaCollectionRequest.MediaFileRequest> {
    override fun createFromParcel(src: Parcel): LocalMediaCollectionRequest.MediaFileRequest {
        return LocalMediaCollectionRequest.MediaFileRequest(
            mediaType = MediaType.valueOf(src.readString()!!),
            whereClause = buildList<WhereClause.Pair> {
                repeat(src.readInt()) {
                    add(src.readParcelable<WhereClause.Pair>(LocalMediaCollectionRequest.MediaFileRequest::class.java.classLoader)!!)
                }
            },
            enabled = src.readInt() != 0
        )
    }

    override fun newArray(size: Int):
            Array<LocalMediaCollectionRequest.MediaFileRequest?> {
        return arrayOfNulls(size)
    }
}
