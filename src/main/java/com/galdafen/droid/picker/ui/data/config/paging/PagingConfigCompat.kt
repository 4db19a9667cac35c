/*
 * Holds paging settings as a Parcelable value that becomes a Paging library PagingConfig, or a
 * PagingConfigCompatBuilder for editing. writeToParcel and createFromParcel must keep the same
 * six-field order.
 */
package com.galdafen.droid.picker.ui.data.config.paging

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.paging.PagingConfig
import builders.PagingConfigCompatBuilder

@Keep
data class PagingConfigCompat(
    val pageSize: Int,
    val prefetchDistance: Int,
    val enablePlaceholders: Boolean = true,
    val initialLoadSize: Int,
    val maxSize: Int,
    val jumpThreshold: Int
) : Parcelable {

    /**
     * Arguments are positional, matching PagingConfig's constructor order: pageSize,
     * prefetchDistance, enablePlaceholders, initialLoadSize, maxSize, jumpThreshold.
     */
    fun toPagingConfig() = PagingConfig(
        pageSize,
        prefetchDistance,
        enablePlaceholders,
        initialLoadSize,
        maxSize,
        jumpThreshold
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pageSize)
        parcel.writeInt(prefetchDistance)
        // The boolean is stored as 1 or 0; createFromParcel reads any nonzero int as true.
        parcel.writeInt(if (enablePlaceholders) 1 else 0)
        parcel.writeInt(initialLoadSize)
        parcel.writeInt(maxSize)
        parcel.writeInt(jumpThreshold)
    }

    companion object CREATOR : Parcelable.Creator<PagingConfigCompat> {
        /**
         * Values are read in writeToParcel's order; reordering either side shifts every field.
         */
        override fun createFromParcel(parcel: Parcel) = PagingConfigCompat(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<PagingConfigCompat>(size)
    }

    /**
     * Copies each field into a new builder, leaving this instance unchanged.
     */
    fun buildUpon()=  PagingConfigCompatBuilder().also {
        it.pageSize = pageSize
        it.prefetchDistance = prefetchDistance
        it.enablePlaceholders = enablePlaceholders
        it.initialLoadSize = initialLoadSize
        it.maxSize = maxSize
        it.jumpThreshold = jumpThreshold
    }

}
