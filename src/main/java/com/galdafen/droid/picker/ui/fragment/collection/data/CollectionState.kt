package com.galdafen.droid.picker.ui.fragment.collection.data

import android.os.Parcelable
import com.galdafen.droid.picker.provider.media.MediaCollection

/**
 * State of a media collection shown by a picker tab: unknown until the tab reports one, then
 * visible or hidden. The three states are the classes of CollectionState.Unknown.kt,
 * CollectionState.Visible.kt and CollectionState.Hidden.kt, named here as nested types.
 */
interface CollectionState : Parcelable {
    /** The collection the state is about, if any. */
    val collection: MediaCollection?

    typealias Unknown = `CollectionState$Unknown`
    typealias Visible = `CollectionState$Visible`
    typealias Hidden = `CollectionState$Hidden`
}
