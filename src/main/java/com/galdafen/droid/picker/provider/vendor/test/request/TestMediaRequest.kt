/*
 * Holds a test media request's paging info, optional delay, item count and optional collection.
 * Callers derive edited copies through a mutable builder, and the platform moves it across
 * processes as a Parcelable. copy(action) fills a builder through buildUpon, applies the edits,
 * then builds a new request.
 */
package com.galdafen.droid.picker.provider.vendor.test.request

import builder.MediaRequestBuilder
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.galdafen.droid.picker.provider.paging.data.PagingInfo
import com.galdafen.droid.picker.provider.vendor.test.data.collection.TestCollection
import parcel.creators2.MultiParcelCreator
import paging.PagedRequest as EditHost

@Keep
data class TestMediaRequest(
    override val pagingInfo: PagingInfo?,
    val delayInMs: Long?,
    val itemCount: Int,
    val collection: TestCollection?,
) : EditHost, Parcelable {

    /**
     * pagingInfo goes through its own copy(), while collection is handed over as the same
     * reference.
     */
    fun buildUpon(): MediaRequestBuilder {
        return MediaRequestBuilder().also { builder ->
            builder.pagingInfo = pagingInfo?.copy()
            builder.itemCount = itemCount
            builder.delayInMs = delayInMs
            builder.collection = collection
        }
    }

    /**
     * Fields the action leaves alone keep this request's values.
     */
    fun copy(action: MediaRequestBuilder.() -> Unit): TestMediaRequest {
        return buildUpon().also(action).run {
            TestMediaRequest(
                pagingInfo = pagingInfo,
                delayInMs = delayInMs,
                // A missing or non-positive item count falls back to 100.
                itemCount = itemCount?.takeIf { it > 0 } ?: 100,
                collection = collection
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable field is preceded by an int flag, 0 for null and 1 for present; a reader must
     * consume these values in this exact order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (pagingInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pagingInfo.writeToParcel(parcel, flags)
        }
        if (delayInMs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(delayInMs)
        }
        parcel.writeInt(itemCount)
        if (collection == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            collection.writeToParcel(parcel, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR = MultiParcelCreator(3) as Parcelable.Creator<TestMediaRequest>
    }
}
