/*
 * Rebuilds a MediaFragmentCore.SavedState from a parcel by reading a count-prefixed list of
 * DownloadedUri entries, then a MediaSelectionConfig, in that order.
 */
package com.galdafen.droid.picker.ui.fragment

import android.os.Parcel
import android.os.Parcelable

import com.galdafen.droid.picker.ui.data.config.MediaSelectionConfig
import com.galdafen.droid.picker.ui.fragment.utils.download.DownloadedUri
import kotlinx.parcelize.parcelableCreator

class SavedStateCreator : Parcelable.Creator<MediaFragmentCore.SavedState> {
    override fun createFromParcel(parcel: Parcel): MediaFragmentCore.SavedState {
        // Leading count sizes the list; a count of 0 yields an empty list.
        val listSize = parcel.readInt()
        val stateList: List<DownloadedUri> = MutableList(listSize) {
            parcelableCreator<DownloadedUri>().createFromParcel(parcel)
        }
        // Parcel reads are positional, so the config comes only after every list entry.
        val config = MediaSelectionConfig.CREATOR.createFromParcel(parcel)
        return MediaFragmentCore.SavedState(stateList, config)
    }

    override fun newArray(size: Int): Array<MediaFragmentCore.SavedState?> {
        return arrayOfNulls(size)
    }
}
