package filter

import android.os.Parcel
import android.os.Parcelable
import project.EditData
import project.EditKind

/** The filter of a project: its name (null for none) and how strongly it is applied. */
class FilterData(
    var opacity: Float,
    var filterData: String?,
) : EditData(EditKind.FILTER) {

    /** The name first, then the level, as the filter creator reads them. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(filterData)
        dest.writeFloat(opacity)
    }

    override fun equals(other: Any?): Boolean =
        other is FilterData && opacity == other.opacity && filterData == other.filterData

    override fun hashCode(): Int = 31 * opacity.hashCode() + (filterData?.hashCode() ?: 0)

    override fun toString(): String = "FilterData(opacity=$opacity, filterData=$filterData)"

    /** How strongly the filter is applied (the opacity). */
    val intensity: Float
        get() = opacity

    /** The filter's name, null for none. */
    val filterName: String?
        get() = filterData

    /** A copy with the given strength and name, the others kept. */
    fun copy(intensity: Float = opacity, filterName: String? = filterData): FilterData =
        FilterData(intensity, filterName)
}
