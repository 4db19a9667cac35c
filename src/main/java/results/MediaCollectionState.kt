package results

import android.os.Parcelable

/**
 * What a collection fragment has loaded, kept in saved state so it is restored after recreation:
 * one collection (by id) or a search.
 */
interface MediaCollectionState : Parcelable
