// Stand-ins for SafeParcelable result records of an outside library under minified names
// (results.*): each writes the tagged fields that the app's ParcelCreator (kinds 26 to 28) reads.
package results

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import configs.ConfigRecord
import parcel.creators3.ParcelCreator
import safeparcel.ParcelWriter
import settings.SettingsRecord

/**
 * Each record writes its fields between ParcelWriter.beginObject and finishObject, and
 * finishObject needs the start position that beginObject returned in order to close the object.
 * Each CREATOR is a ParcelCreator cast without a check, so the cast itself does not catch a kind
 * that builds another type.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> creator(type: Int): Parcelable.Creator<T> = ParcelCreator(type) as Parcelable.Creator<T>

class ResultRecord(val requestCode: Int, val resultCode: Int, val data: Intent?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = ParcelWriter.beginObject(dest)
        ParcelWriter.writeInt(dest, 1, requestCode)
        ParcelWriter.writeInt(dest, 2, resultCode)
        ParcelWriter.writeParcelable(dest, 3, data, flags)
        ParcelWriter.finishObject(dest, start)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResultRecord> = creator(26)
    }
}

class ResultList(val listField: ArrayList<String>?, val title: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = ParcelWriter.beginObject(dest)
        ParcelWriter.writeStringList(dest, 1, listField)
        ParcelWriter.writeString(dest, 2, title)
        ParcelWriter.finishObject(dest, start)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResultList> = creator(27)
    }
}

class ResultDetail(val name: Int, val hasAudio: ConfigRecord?, val track: SettingsRecord?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = ParcelWriter.beginObject(dest)
        ParcelWriter.writeInt(dest, 1, name)
        ParcelWriter.writeParcelable(dest, 2, hasAudio, flags)
        ParcelWriter.writeParcelable(dest, 3, track, flags)
        ParcelWriter.finishObject(dest, start)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResultDetail> = creator(28)
    }
}
