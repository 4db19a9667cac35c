// Stand-ins for parcelable source records of an outside library under minified names
// (sources.*): each carries its values and reads itself back from a parcel, as the app's
// ParcelCreator (kinds 19 to 25) expects.
package sources

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import parcel.creators3.ParcelCreator

@Suppress("UNCHECKED_CAST")
private fun <T> creator(type: Int): Parcelable.Creator<T> = ParcelCreator(type) as Parcelable.Creator<T>

/** A record whose values travel as one bundle. */
abstract class BundleRecord(val values: Bundle?) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readBundle(BundleRecord::class.java.classLoader))

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeBundle(values)
    }
}

class SourceState : BundleRecord {
    constructor(values: Bundle?) : super(values)
    constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SourceState> = creator(19)
    }
}

class SourceFilter : BundleRecord {
    constructor(values: Bundle?) : super(values)
    constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SourceFilter> = creator(20)
    }
}

class SourceSort : BundleRecord {
    constructor(values: Bundle?) : super(values)
    constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SourceSort> = creator(21)
    }
}

class SourceSelection : BundleRecord {
    constructor(values: Bundle?) : super(values)
    constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SourceSelection> = creator(22)
    }
}

class SourceItem : BundleRecord {
    constructor(values: Bundle?) : super(values)
    constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SourceItem> = creator(24)
    }
}

class SourceHeader : BundleRecord {
    constructor(values: Bundle?) : super(values)
    constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SourceHeader> = creator(25)
    }
}

/** Three ints and four strings travel; the last three values stay on this side (kind 23). */
class SourceOptions(
    val first: Int,
    val second: Int,
    val third: Int,
    val firstText: String?,
    val secondText: String?,
    val thirdText: String?,
    val fourthText: String?,
    val localText: String?,
    val localExtra: String?,
    val localFlag: Boolean,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(first)
        dest.writeInt(second)
        dest.writeInt(third)
        dest.writeString(firstText)
        dest.writeString(secondText)
        dest.writeString(thirdText)
        dest.writeString(fourthText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SourceOptions> = creator(23)
    }
}
