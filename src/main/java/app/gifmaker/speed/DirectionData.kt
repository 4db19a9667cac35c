/*
 * Edit record that holds a playback direction and is tagged EditKind.DIRECTION. It is parcelled by
 * writing only the enum constant's name. Rebuilding it from a parcel is handed to
 * TypedParcelCreator.
 */
package app.gifmaker.speed

import android.os.Parcel
import android.os.Parcelable
import project.EditData
import project.EditKind
import app.picker.parcel.TypedParcelCreator
import app.playback.PlaybackDirection

data class DirectionData(val direction: PlaybackDirection) : EditData(EditKind.DIRECTION), Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DirectionData> = TypedParcelCreator(7) as Parcelable.Creator<DirectionData>
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(direction.name)
    }
}
