// Stand-in for a minified Play services ads SafeParcelable (the SDK version info nested as field 14
// of the overlay info parcel); not served here. Fields: 2 version string, 3 and 4 version numbers,
// 5 and 6 flags; other ids are skipped.
package target

import android.os.Parcel
import android.os.Parcelable
import safeparcel.ParcelReader

data class ActionTarget(
    val version: String?,
    val majorVersion: Int,
    val minorVersion: Int,
    val isClientJar: Boolean,
    val isLiteSdk: Boolean,
) {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActionTarget> {
            override fun createFromParcel(p: Parcel): ActionTarget {
                val objectEnd = ParcelReader.readObjectEnd(p)
                var version: String? = null
                var majorVersion = 0
                var minorVersion = 0
                var isClientJar = false
                var isLiteSdk = false
                while (p.dataPosition() < objectEnd) {
                    val header = p.readInt()
                    when (header and 0xFFFF) {
                        2 -> version = ParcelReader.readString(p, header)
                        3 -> majorVersion = ParcelReader.readInt(p, header)
                        4 -> minorVersion = ParcelReader.readInt(p, header)
                        5 -> isClientJar = ParcelReader.readBoolean(p, header)
                        6 -> isLiteSdk = ParcelReader.readBoolean(p, header)
                        else -> ParcelReader.skipField(p, header)
                    }
                }
                ParcelReader.checkObjectEnd(p, objectEnd)
                return ActionTarget(version, majorVersion, minorVersion, isClientJar, isLiteSdk)
            }

            override fun newArray(size: Int): Array<ActionTarget?> = arrayOfNulls(size)
        }
    }
}
