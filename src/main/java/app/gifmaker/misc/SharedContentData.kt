/*
 * Carries a shared content type and its URIs between Android components as a Parcelable, with
 * reading done by a TypedParcelCreator.
 */
package app.gifmaker.misc

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.picker.parcel.TypedParcelCreator

@Suppress("DEPRECATION")
data class SharedContentData(val sharedContentType: SourceType, val uris: ArrayList<Uri>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the type's enum name, then the URI count, then each URI, so reading must take
        // them back in that same order.
        dest.apply {
            writeString(sharedContentType.name)
            writeInt(uris.size)
            uris.forEach { writeParcelable(it, flags) }
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SharedContentData> = TypedParcelCreator(16) as Parcelable.Creator<SharedContentData>
    }
}
