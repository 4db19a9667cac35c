package com.galdafen.droid.picker.ui.data.config.selection

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import callbacks.Callback

/**
 * Models the configuration for useCase where only single [SelectedAssets] is required
 *
 * @param extras optional extra(s) kept with this selection
 * @param enabled used to indicate if single selection is enabled or not
 *
 * @see `Selection$MultiSelection` for the use Case where multiple [SelectedAssets] can be selected
 */
@Keep
data class `Selection$SingleSelection`(
    val extras: Bundle?,
    val enabled: Boolean
): SelectionConfig(extras, enabled) {
    override fun describeContents() = 0

    /**
     * Only the bundle and the enabled flag are written, and createFromParcel must read them back
     * in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeBundle(extras)
        parcel.writeInt(if (enabled) 1 else 0)
    }

    override fun toString() = "SingleSelection(extras=$extras, enabled=$enabled)"

    companion object CREATOR: Parcelable.Creator<`Selection$SingleSelection`> {
        /**
         * The class's own class loader is passed so the bundle can rebuild any Parcelable values
         * it holds.
         */
        override fun createFromParcel(parcel: Parcel) = `Selection$SingleSelection`(
            parcel.readBundle(`Selection$SingleSelection`::class.java.classLoader),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<`Selection$SingleSelection`>(size)
    }

    /**
     * Extras are merged into the builder's bundle only when present, and enabled is always copied.
     */
    fun buildUpon() = Callback().also {
        extras?.also { extra-> it.extras.putAll(extra) }
        it.enabled = enabled
    }
}
