package com.galdafen.droid.picker.ui.fragment.collection.data

import android.os.Bundle
import android.os.Parcelable
import com.galdafen.droid.picker.provider.media.MediaCollection

/**
 * The query a media list is loaded with: the media of one collection, or a search. The two kinds
 * are the classes of MediaQuery.Collection.kt and MediaQuery.SearchQuery.kt, named here as nested
 * types.
 */
interface MediaQuery : Parcelable {
    /** Optional extra parameters of the query. */
    val extras: Bundle?

    typealias Collection<C> = `MediaQuery$Collection`<C>
    typealias SearchQuery<C> = `MediaQuery$SearchQuery`<C>
}
