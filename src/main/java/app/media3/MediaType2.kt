package app.media3

import android.os.Parcel
import android.os.Parcelable

/**
 * What a project was made from. Stored in the project table by constant name, so a constant keeps
 * its name once projects use it.
 */
enum class MediaType2 : Parcelable {
    UNDEFINED,
    PHOTO,
    VIDEO,
    GIF,
    LOOP_GIF,
    MOMENTS,
    COMPRESS_GIF,
    CAMERA_VIDEO,
    AI_GIF_GENERATOR;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaType2> = object : Parcelable.Creator<MediaType2> {
            override fun createFromParcel(source: Parcel): MediaType2 = valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<MediaType2?> = arrayOfNulls(size)
        }
    }

    /** Made from photos: picked photos or a photo moment. */
    fun isImage(): Boolean = this == PHOTO || this == MOMENTS || this == AI_GIF_GENERATOR

    /** Made from a video clip, picked or recorded (a loop GIF is made from a recorded one). */
    fun isVideo(): Boolean = this == VIDEO || this == CAMERA_VIDEO || this == LOOP_GIF

    /** Made from a GIF, compressed or as it is. */
    fun isGif(): Boolean = this == GIF || this == COMPRESS_GIF

    /** The type's part of a preference key, e.g. "video" in "free_export_count_video". */
    val key: String
        get() = name.lowercase(java.util.Locale.ROOT)
}
