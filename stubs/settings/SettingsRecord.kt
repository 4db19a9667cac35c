// Stand-in for a SafeParcelable record of an outside library under a minified name (settings.SettingsRecord),
// nested in results.ResultDetail: its values travel as one bundle in SafeParcel field 1.
package settings

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import safeparcel.ParcelReader
import safeparcel.ParcelWriter

class SettingsRecord(val values: Bundle?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = ParcelWriter.beginObject(dest)
        ParcelWriter.writeBundle(dest, 1, values)
        ParcelWriter.finishObject(dest, start)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SettingsRecord> {
            override fun createFromParcel(parcel: Parcel): SettingsRecord {
                var values: Bundle? = null
                val end = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val tag = parcel.readInt()
                    if (tag and 0xffff == 1) values = ParcelReader.readBundle(parcel, tag) else ParcelReader.skipUnknownField(parcel, tag)
                }
                ParcelReader.ensureAtEnd(parcel, end)
                return SettingsRecord(values)
            }

            override fun newArray(size: Int): Array<SettingsRecord?> = arrayOfNulls(size)
        }
    }
}
