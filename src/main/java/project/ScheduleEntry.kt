package project

import android.os.Parcel
import android.os.Parcelable

/**
 * One piece of a project's data: its kind and the id of the project it belongs to (null until the
 * project has been saved).
 */
open class ScheduleEntry(
    val editKind: EditKind,
    @JvmField var projectId: Long? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /** Writes the kind by name, then a presence flag and, when set, the project id. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(editKind.name)
        val id = projectId
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
    }
}
