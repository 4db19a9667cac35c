/*
 * Rebuilds a LocalMediaCollectionRequest from a Parcel by reading fields in the same sequence that
 * its writeToParcel produced. Each counted list is read by repeating the element read as many
 * times as the preceding int says. Nested MediaFileRequest and OrderBy bodies are read through
 * their own Creators because they were written without headers.
 */
package com.galdafen.droid.picker.provider.vendor.local.request.collection

import android.os.Parcel
import android.os.Parcelable
import com.galdafen.droid.picker.provider.media.params.MediaType
import com.galdafen.droid.picker.provider.paging.data.PagingInfo
import com.galdafen.droid.picker.provider.vendor.local.data.collection.param.LocalVirtualCollection as VirtualCollection
import java.util.UUID
import kotlinx.parcelize.parcelableCreator

class LocalMediaCollectionRequestCreator : Parcelable.Creator<LocalMediaCollectionRequest> {
    override fun createFromParcel(src: Parcel): LocalMediaCollectionRequest {
        // A 0 flag means pagingInfo was null; any other value means a PagingInfo body follows.
        val pagingInfo = if (src.readInt() == 0) null else parcelableCreator<PagingInfo>().createFromParcel(src)
        val requestId = src.readSerializable() as UUID
        val mediaFileRequestList = buildList<LocalMediaCollectionRequest.MediaFileRequest> {
            repeat(src.readInt()) {
                add(LocalMediaCollectionRequest.MediaFileRequest.CREATOR.createFromParcel(src))
            }
        }

        val virtualCollections = buildList<VirtualCollection> {
            repeat(src.readInt()) {
                // The non-null assertion throws if a null element is read, and the class loader of
                // the request class is used to resolve the element types.
                add(src.readParcelable<VirtualCollection>(LocalMediaCollectionRequest::class.java.classLoader)!!)
            }
        }

        val excludedTypes = buildSet<MediaType> {
            repeat(src.readInt()) {
                add(MediaType.valueOf(src.readString()!!))
            }
        }

        val orderBy = LocalMediaCollectionRequest.OrderBy.CREATOR.createFromParcel(src)
        return LocalMediaCollectionRequest(
            pagingInfo = pagingInfo,
            requestId = requestId,
            mediaFileRequestList = mediaFileRequestList,
            virtualCollections = virtualCollections,
            excludedTypes = excludedTypes,
            orderBy = orderBy
        )
    }

    override fun newArray(size: Int): Array<LocalMediaCollectionRequest?> {
        return arrayOfNulls(size)
    }
}
