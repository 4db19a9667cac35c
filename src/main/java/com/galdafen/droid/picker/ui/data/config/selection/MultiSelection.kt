package com.galdafen.droid.picker.ui.data.config.selection

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import callbacks.MultiSelectionBuilder

/**
 * Models the configuration for useCase where multiple [SelectedAssets] can be selected
 *
 * @param extras optional extra(s) kept with this selection
 * @param enabled used to indicate if multi selection is enabled or not,
 * @param maxSelectedCount maximum number of [SelectedAssets] that can be selected, may be null
 */
@Keep
data class `Selection$MultiSelection`(
    val extras: Bundle?,
    val enabled: Boolean,
    val maxSelectedCount : Int?
): SelectionConfig(extras, enabled) {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeBundle(extras)
        parcel.writeInt(if (enabled) 1 else 0)
        // A marker Int comes before the count so that null survives the round trip: a count of 5
        // is written as 1 then 5, and null as a single 0.
        maxSelectedCount?.also {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?: parcel.writeInt(0)
    }

    override fun toString() =
        "MultiSelection(extras=$extras, enabled=$enabled, maxSelectedCount=$maxSelectedCount)"

    companion object CREATOR: Parcelable.Creator<`Selection$MultiSelection`> {
        /**
         * Reads must mirror writeToParcel: bundle, then the enabled flag, then the marker, and the
         * count only when the marker is nonzero.
         */
        override fun createFromParcel(parcel: Parcel) = `Selection$MultiSelection`(
            parcel.readBundle(`Selection$MultiSelection`::class.java.classLoader),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<`Selection$MultiSelection`>(size)
    }

    fun buildUpon() = MultiSelectionBuilder().also {
        // Entries from extras are added into the builder's own bundle with putAll, so a null
        // extras leaves that bundle as the builder created it.
        extras?.also { extra-> it.extras.putAll(extra) }
        it.enabled = enabled
        it.maxSelectedCount = maxSelectedCount
    }
}
