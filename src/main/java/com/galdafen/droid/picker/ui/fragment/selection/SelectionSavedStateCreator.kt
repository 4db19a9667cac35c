/*
 * Rebuilds SelectionSavedState from a parcel in the layout its writeToParcel produces. The parcel
 * holds a count and that many Uri and DownloadedUri pairs, then a count and that many Uris. Keys
 * and set entries are read into nullable collections because readParcelable is typed nullable, and
 * the collections are then cast to the non-null types the state expects.
 */
package com.galdafen.droid.picker.ui.fragment.selection

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.galdafen.droid.picker.ui.fragment.utils.download.DownloadedUri
import kotlinx.parcelize.parcelableCreator

internal class SelectionSavedStateCreator :
    Parcelable.Creator<MediaSelectionFragment.SelectionSavedState> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): MediaSelectionFragment.SelectionSavedState {
        val map = parcel.run {
            val size = readInt()
            // A LinkedHashMap sized to the count keeps the entries in the order they were written.
            LinkedHashMap<Uri?, DownloadedUri>(size).apply linkedMap@{
                repeat(size) {
                    // Each key is read before its value, the same order writeToParcel wrote them
                    // in.
                    this@linkedMap[readParcelable<Uri>(MediaSelectionFragment.SelectionSavedState::class.java.classLoader)] =
                        parcelableCreator<DownloadedUri>().createFromParcel(parcel)
                }
            }
        }
        // The set's count comes only after every map entry has been read.
        val setSize = parcel.readInt()
        return MediaSelectionFragment.SelectionSavedState(
            map as Map<Uri, DownloadedUri>,
            LinkedHashSet<Uri?>(setSize).apply {
                repeat(setSize) {
                    add(parcel.readParcelable<Uri>(MediaSelectionFragment.SelectionSavedState::class.java.classLoader))
                }
            } as Set<Uri>
        )
    }

    override fun newArray(size: Int) =
        arrayOfNulls<MediaSelectionFragment.SelectionSavedState>(size)
}
