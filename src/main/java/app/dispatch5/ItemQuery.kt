package app.dispatch5

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * The outcome of turning picked media into frames: what was processed, from which uris, the folder
 * the frames were written to and their ids there, the frame size and rate, the trimmed range when
 * the input was a video (milliseconds) or a GIF (its first and last frame kept).
 */
data class ItemQuery(
    val type: MediaType2,
    val inputUris: ArrayList<Uri>,
    val inputFramesFolderPath: String?,
    val frameIds: ArrayList<Int>,
    val frameWidth: Int,
    val frameHeight: Int,
    val fps: Float,
    val trimStartMs: Long?,
    val trimEndMs: Long?,
    val startFramePosition: Int?,
    val endFramePosition: Int?,
) : Parcelable {

    override fun describeContents(): Int = 0

    /** Written in the order the parcel factory reads it: nullable numbers behind a 0/1 flag. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeInt(inputUris.size)
        inputUris.forEach { dest.writeParcelable(it, flags) }
        dest.writeString(inputFramesFolderPath)
        dest.writeInt(frameIds.size)
        frameIds.forEach { dest.writeInt(it) }
        dest.writeInt(frameWidth)
        dest.writeInt(frameHeight)
        dest.writeFloat(fps)
        writeOptional(dest, trimStartMs) { dest.writeLong(it) }
        writeOptional(dest, trimEndMs) { dest.writeLong(it) }
        writeOptional(dest, startFramePosition) { dest.writeInt(it) }
        writeOptional(dest, endFramePosition) { dest.writeInt(it) }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelableFactory(2) as Parcelable.Creator<ItemQuery>
    }
}

/** Writes a nullable value behind a 0/1 presence flag, the way ParcelableFactory reads it. */
internal fun <T> writeOptional(dest: Parcel, value: T?, write: (T) -> Unit) {
    if (value == null) {
        dest.writeInt(0)
    } else {
        dest.writeInt(1)
        write(value)
    }
}
