/*
 * Describes a local media collection query and writes its Parcel form by hand for the matching
 * Creator classes. The outer request writes its fields in a fixed sequence: a 0/1 presence flag
 * and then pagingInfo, the UUID, a counted list of MediaFileRequest bodies, a counted list of
 * virtual collections, a counted list of excluded type names, and finally the OrderBy body. Each
 * Creator must read its fields back in exactly this order, so adding or reordering a field means
 * changing both sides together.
 */
package com.galdafen.droid.picker.provider.vendor.local.request.collection

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.galdafen.droid.common.database.query.clause.where.WhereClause
import com.galdafen.droid.picker.provider.media.params.MediaType
import com.galdafen.droid.picker.provider.paging.data.PagingInfo
import com.galdafen.droid.picker.provider.vendor.local.request.collection.params.LocalCollectionOrder
import paging.PagedRequest
import com.galdafen.droid.picker.provider.vendor.local.data.collection.param.LocalVirtualCollection as VirtualCollection
import java.util.UUID

@Keep
data class LocalMediaCollectionRequest(
    override val pagingInfo: PagingInfo?,

    val requestId: UUID,
    val mediaFileRequestList: List<LocalMediaCollectionRequest.MediaFileRequest>,
    val virtualCollections: List<VirtualCollection>,
    val excludedTypes: Set<MediaType>,
    val orderBy: LocalMediaCollectionRequest.OrderBy,
) : PagedRequest, Parcelable {

    /**
     * Derived from the enabled flags rather than from excludedTypes; for a list of three entries
     * with one disabled, this holds the other two types.
     */
    val includedTypes: Set<MediaType> by lazy {
        mediaFileRequestList.filter { it.enabled }.map { it.mediaType }.toSet()
    }

    @Keep
    data class MediaFileRequest(
        val mediaType: MediaType,
        val whereClause: List<WhereClause.Pair>,
        val enabled: Boolean,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Enum constants travel by name, so the reading side needs a constant with the same
            // name or valueOf fails.
            dest.writeString(mediaType.name)
            dest.writeInt(whereClause.size)
            for (item in whereClause) {
                dest.writeParcelable(item, flags)
            }
            dest.writeInt(if (enabled) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MediaFileRequest> = MediaFileRequestCreator()
        }
    }

    @Keep
    data class OrderBy(
        val order: LocalCollectionOrder,
        val descending: Boolean = false
    ) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(order.name)
            dest.writeInt(if (descending) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OrderBy> = OrderByCreator()
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (pagingInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pagingInfo.writeToParcel(dest, flags)
        }
        dest.writeSerializable(requestId)
        dest.writeInt(mediaFileRequestList.size)
        for (item in mediaFileRequestList) {
            // Nested requests are written inline without a class header, which is why the reader
            // calls MediaFileRequest.CREATOR directly instead of readParcelable.
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(virtualCollections.size)
        for (item in virtualCollections) {
            dest.writeParcelable(item, flags)
        }
        dest.writeInt(excludedTypes.size)
        for (item in excludedTypes) {
            dest.writeString(item.name)
        }
        // OrderBy is also written inline, and last, and is read back directly through its CREATOR.
        orderBy.writeToParcel(dest, flags)
    }

    companion object  {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalMediaCollectionRequest> = LocalMediaCollectionRequestCreator()
    }
}
