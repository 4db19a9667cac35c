/*
 * Parcelable cache key made of a string plus a map of string extras. writeToParcel writes the key,
 * then the extras count, then each key/value pair in map iteration order. Building a key back from
 * a parcel is handed to the shared TypedParcelCreator.
 */
package app.cache

import android.os.Parcel
import android.os.Parcelable
import app.picker.parcel.TypedParcelCreator

data class CacheKey(val key: String, val extras: Map<String, String>) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(key)

            // The count goes before the pairs so that a reader knows how many key/value strings
            // follow.
            writeInt(extras.size)
            for ((key, value) in extras) {
                writeString(key)
                writeString(value)
            }
        }
    }

    override fun toString() = "Key(key=$key, extras=$extras)"

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CacheKey> = TypedParcelCreator(6) as Parcelable.Creator<CacheKey>
    }
}
