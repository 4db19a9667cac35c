package parcel

import android.os.Parcel
import android.os.Parcelable
import app.dispatch5.ExtractionData
import app.media2.BasicVideoData
import app.trim2.EditController
import app.trim2.VideoTrimDta

/**
 * Parcelable creator of the trim results; [kind] selects the type read. Kind 3 reads a [VideoTrimDta]
 * in the order its writeToParcel wrote it: opening data, video data, extraction data, output fps,
 * start and end position.
 */
class ParcelableCreatorFactory<T>(@JvmField val kind: Int) : Parcelable.Creator<T> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T = when (kind) {
        3 -> VideoTrimDta(
            creatorOf<EditController>(EditController::class.java).createFromParcel(source),
            creatorOf<BasicVideoData>(BasicVideoData::class.java).createFromParcel(source),
            ExtractionData.CREATOR.createFromParcel(source),
            source.readInt(),
            source.readLong(),
            source.readLong(),
        ) as T
        else -> throw IllegalArgumentException("No parcelable of kind $kind")
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        3 -> arrayOfNulls<VideoTrimDta>(size) as Array<T?>
        else -> throw IllegalArgumentException("No parcelable of kind $kind")
    }

    /** The CREATOR that @Parcelize generated for [type]. */
    @Suppress("UNCHECKED_CAST")
    private fun <P> creatorOf(type: Class<P>): Parcelable.Creator<P> =
        type.getField("CREATOR").get(null) as Parcelable.Creator<P>
}
