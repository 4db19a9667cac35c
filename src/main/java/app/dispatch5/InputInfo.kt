package app.dispatch5

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.media3.MediaType2
import app.playback.PlaybackDirection

/**
 * What the editor opens (the "input_info" extra): the kind of input, the picked uris (and any
 * remote ones), the folder holding the extracted frames and their ids, the frame size and rate,
 * the trimmed range of a clip in microseconds or frame positions, the play direction to start
 * with, and whether the frames may later be removed from disk.
 */
data class InputInfo(
    val inputType: MediaType2,
    val inputUris: ArrayList<Uri?>,
    val remoteUris: ArrayList<Uri?>?,
    val inputFramesFolderPath: String?,
    val frameIds: ArrayList<Int>,
    val frameWidth: Int,
    val frameHeight: Int,
    val fps: Float,
    val startPositionUs: Long?,
    val endPositionUs: Long?,
    val startFramePosition: Int?,
    val endFramePosition: Int?,
    val direction: PlaybackDirection?,
    val isFrameDeletable: Boolean,
    val isFrameDeleted: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0

    /** Written in the order ParcelableFactory(1) reads it; nullable values behind a 0/1 flag. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        inputType.writeToParcel(dest, flags)
        dest.writeInt(inputUris.size)
        inputUris.forEach { dest.writeParcelable(it, flags) }
        if (remoteUris == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(remoteUris.size)
            remoteUris.forEach { dest.writeParcelable(it, flags) }
        }
        dest.writeString(inputFramesFolderPath)
        dest.writeInt(frameIds.size)
        frameIds.forEach { dest.writeInt(it) }
        dest.writeInt(frameWidth)
        dest.writeInt(frameHeight)
        dest.writeFloat(fps)
        writeOptional(dest, startPositionUs) { dest.writeLong(it) }
        writeOptional(dest, endPositionUs) { dest.writeLong(it) }
        writeOptional(dest, startFramePosition) { dest.writeInt(it) }
        writeOptional(dest, endFramePosition) { dest.writeInt(it) }
        writeOptional(dest, direction) { dest.writeString(it.name) }
        dest.writeInt(if (isFrameDeletable) 1 else 0)
        dest.writeInt(if (isFrameDeleted) 1 else 0)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelableFactory(1) as Parcelable.Creator<InputInfo>
    }
}
