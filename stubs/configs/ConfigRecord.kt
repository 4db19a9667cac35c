// Stand-in for a SafeParcelable record of an outside library under a minified name (configs.ConfigRecord),
// nested in results.ResultDetail: its values travel as one bundle in SafeParcel field 1.
package configs

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import safeparcel.ParcelReader
import safeparcel.ParcelWriter

class ConfigRecord(val values: Bundle?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = ParcelWriter.beginObject(dest)
        ParcelWriter.writeBundle(dest, 1, values)
        ParcelWriter.finishObject(dest, start)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConfigRecord> {
            override fun createFromParcel(parcel: Parcel): ConfigRecord {
                var values: Bundle? = null
                val end = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val tag = parcel.readInt()
                    if (tag and 0xffff == 1) values = ParcelReader.readBundle(parcel, tag) else ParcelReader.skipUnknownField(parcel, tag)
                }
                ParcelReader.ensureAtEnd(parcel, end)
                return ConfigRecord(values)
            }

            override fun newArray(size: Int): Array<ConfigRecord?> = arrayOfNulls(size)
        }
    }
}
