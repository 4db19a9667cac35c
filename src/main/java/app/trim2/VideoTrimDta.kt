/*
 * Parcelable result of the video trim screen. It carries the page data, the source video, the
 * extraction settings, the output frame rate and the start and end positions in microseconds.
 */
package app.trim2

import android.os.Parcel
import android.os.Parcelable
import app.dispatch5.ExtractionData
import app.media2.BasicVideoData
import parcel.ParcelableCreatorFactory

data class VideoTrimDta(
    @JvmField val baseTrimPageOpeningData: EditController,
    @JvmField val videoData: BasicVideoData,
    @JvmField val extractionData: ExtractionData,
    @JvmField val outputFps: Int,
    @JvmField val startPositionUs: Long,
    @JvmField val endPositionUs: Long
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = ParcelableCreatorFactory<VideoTrimDta>(3)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Parcel data is read back by position, so any reader must consume these six values in this
     * same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        baseTrimPageOpeningData.writeToParcel(dest, flags)
        videoData.writeToParcel(dest, flags)
        extractionData.writeToParcel(dest, flags)
        dest.writeInt(outputFps)
        dest.writeLong(startPositionUs)
        dest.writeLong(endPositionUs)
    }
}
