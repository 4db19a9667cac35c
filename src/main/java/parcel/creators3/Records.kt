/*
 * Writes a set of Parcelable records as tagged-field parcels and leaves reading them back to
 * ParcelCreator, selected by the number each CREATOR passes to creator(). Each writeToParcel opens
 * an object header, writes every field under its numeric id, then closes the header with the start
 * value that beginObjectHeader returned, so that pair must bracket all of a record's field writes.
 * ItemQuery and Measurement do not write their own fields here but call ParcelCreator's helper
 * methods. Records nest: DraftRecord holds a Measurement and ItemQuery values through
 * writeParcelable, and PayloadList holds Payload values through writeTypedList.
 */
package parcel.creators3

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import safeparcel.ParcelWriter

// The records that ParcelCreator reads back, one per branch (the number in each CREATOR). Each
// writes the tagged fields that its branch reads, under the same field ids.

@Suppress("UNCHECKED_CAST")
private fun <T> creator(type: Int): Parcelable.Creator<T> = ParcelCreator(type) as Parcelable.Creator<T>

/**
 * The constructor order differs from the field ids: timerStartedAtMillis goes under id 1 and
 * configKey under id 2. The id, not the argument position, ties a value to what branch 0 reads, so
 * any reordering must keep each id with the same value.
 */
class CreditCountdownTimer(val configKey: Int, val timerStartedAtMillis: Long, val initialCreditMillis: Long) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = ParcelWriter.beginObjectHeader(dest, 20293)
        ParcelWriter.writeLong(dest, 1, timerStartedAtMillis)
        ParcelWriter.writeInt(dest, 2, configKey)
        ParcelWriter.writeLong(dest, 3, initialCreditMillis)
        // Closing must come after the last field write and must use the start value from the
        // opening call of this same record.
        ParcelWriter.finishObjectHeader(dest, start)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditCountdownTimer> = creator(0)
    }
}

/**
 * Field ids start at 2, and no id 1 is written. The nested editRequest and the three edits are
 * written with the caller's flags.
 */
class DraftRecord(
    val captionTrack: String?,
    val captionPreviewPath: String?,
    val editRequest: Measurement?,
    val savedAtMillis: Long,
    val hasEdits: Boolean,
    val timeRangeTag: String?,
    val videoEdit: ItemQuery?,
    val videoEditTime: Long,
    val audioEdit: ItemQuery?,
    val audioEditTime: Long,
    val effectsEdit: ItemQuery?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = ParcelWriter.beginObjectHeader(dest, 20293)
        ParcelWriter.writeString(dest, 2, captionTrack)
        ParcelWriter.writeString(dest, 3, captionPreviewPath)
        // editRequest is a Measurement, so its bytes come from
        // ParcelCreator.writeMeasurementToParcel and not from a writer in this class.
        ParcelWriter.writeParcelable(dest, 4, editRequest, flags)
        ParcelWriter.writeLong(dest, 5, savedAtMillis)
        ParcelWriter.writeBoolean(dest, 6, hasEdits)
        ParcelWriter.writeString(dest, 7, timeRangeTag)
        // videoEdit and audioEdit are each followed by a time under the next id (8 then 9, 10 then
        // 11); effectsEdit at 12 has no time field after it.
        ParcelWriter.writeParcelable(dest, 8, videoEdit, flags)
        ParcelWriter.writeLong(dest, 9, videoEditTime)
        ParcelWriter.writeParcelable(dest, 10, audioEdit, flags)
        ParcelWriter.writeLong(dest, 11, audioEditTime)
        ParcelWriter.writeParcelable(dest, 12, effectsEdit, flags)
        ParcelWriter.finishObjectHeader(dest, start)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DraftRecord> = creator(1)
    }
}

/**
 * Same shape as BundleWrapper below, but the bundle goes under id 1 here and id 2 there, so each
 * record matches only its own reader branch, 2 or 3.
 */
class ExtrasWrapper(val extras: Bundle?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = ParcelWriter.beginObjectHeader(dest, 20293)
        ParcelWriter.writeBundle(dest, 1, extras)
        ParcelWriter.finishObjectHeader(dest, start)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtrasWrapper> = creator(2)
    }
}

class BundleWrapper(val bundle: Bundle?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = ParcelWriter.beginObjectHeader(dest, 20293)
        ParcelWriter.writeBundle(dest, 2, bundle)
        ParcelWriter.finishObjectHeader(dest, start)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BundleWrapper> = creator(3)
    }
}

/**
 * Writing is passed on, with the flags, to ParcelCreator.writeItemQueryToParcel, so this record's
 * field layout is set there, beside its reader branch 4.
 */
class ItemQuery(val mediaType: String?, val title: BundleWrapper?, val listField: String?, val resolutionId: Long) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = ParcelCreator.writeItemQueryToParcel(this, dest, flags)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemQuery> = creator(4)
    }
}

/**
 * The fields are written in reverse of the constructor order: track under id 1, durationMillis
 * under id 2, bitrate under id 3.
 */
class PartInfo(val bitrate: Int, val durationMillis: Long, val track: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = ParcelWriter.beginObjectHeader(dest, 20293)
        ParcelWriter.writeString(dest, 1, track)
        ParcelWriter.writeLong(dest, 2, durationMillis)
        ParcelWriter.writeInt(dest, 3, bitrate)
        ParcelWriter.finishObjectHeader(dest, start)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartInfo> = creator(5)
    }
}

/**
 * Ids 1 to 7 follow the constructor order. The nullable byteArray, name, userSelectedTrack and
 * dialogType are handed to the writer as they are, with no null check here.
 */
class Payload(
    val eventTimeMs: Long,
    val byteArray: ByteArray?,
    val name: String?,
    val userSelectedTrack: Bundle?,
    val format: Int,
    val sourceTimeMs: Long,
    val dialogType: String?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = ParcelWriter.beginObjectHeader(dest, 20293)
        ParcelWriter.writeLong(dest, 1, eventTimeMs)
        ParcelWriter.writeByteArray(dest, 2, byteArray)
        ParcelWriter.writeString(dest, 3, name)
        ParcelWriter.writeBundle(dest, 4, userSelectedTrack)
        ParcelWriter.writeInt(dest, 5, format)
        ParcelWriter.writeLong(dest, 6, sourceTimeMs)
        ParcelWriter.writeString(dest, 7, dialogType)
        ParcelWriter.finishObjectHeader(dest, start)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Payload> = creator(6)
    }
}

/**
 * Elements are written untyped, whereas PayloadList below uses writeTypedList and so can hold only
 * Payload elements.
 */
class ItemList(val listField: ArrayList<Any?>?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = ParcelWriter.beginObjectHeader(dest, 20293)
        ParcelWriter.writeList(dest, 1, listField)
        ParcelWriter.finishObjectHeader(dest, start)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemList> = creator(7)
    }
}

/**
 * The list is typed as Payload, the one element type that writeTypedList here takes.
 */
class PayloadList(val list: ArrayList<Payload>?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = ParcelWriter.beginObjectHeader(dest, 20293)
        ParcelWriter.writeTypedList(dest, 1, list)
        ParcelWriter.finishObjectHeader(dest, start)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayloadList> = creator(8)
    }
}

/**
 * Four nullable value slots (long, float, string, double) sit beside the key, timestamp and
 * source. Writing goes through ParcelCreator.writeMeasurementToParcel with no flags argument,
 * unlike ItemQuery's helper.
 */
class Measurement(
    val version: Int,
    val key: String?,
    val timestamp: Long,
    val longValue: Long?,
    val floatValue: Float?,
    val stringValue: String?,
    val source: String?,
    val doubleValue: Double?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = ParcelCreator.writeMeasurementToParcel(this, dest)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Measurement> = creator(9)
    }
}

class ConfigBundle(
    val apiConfig: String?,
    val cloudId: String?,
    val experienceId: String?,
    val qualityMode: String?,
    val openTimeoutMillis: Long,
    val pushConfig: Long,
    val durationMs: String?,
    val minimumAppVersion: Boolean,
    val authConfig: Boolean,
    val creditsConfig: Long,
    val errorCodes: String?,
    val paymentConfig: Long,
    val locationConfig: Int,
    val cacheConfig: Boolean,
    val aspectRatio: Boolean,
    val tierConfig: String?,
    val skipInitial: Boolean?,
    val checksConfig: Long,
    val stringList: ArrayList<String>?,
    val etaConfig: String?,
    val frequencyConfig: String?,
    val mime: String?,
    val sizeConfig: String?,
    val upscaleLimit: Boolean,
    val percent: Long,
    val startTimeoutMillis: Int,
    val timeConfig: String?,
    val sessionTimeoutMillis: Int,
    val disclosurePrompt: Long,
    val maxDurationMs: String?,
    val extraConfig: String?,
    val focusTimeoutMillis: Long,
    val advisoriesConfig: Int,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Written ids run from 2 to 38, with 1, 13, 17, 20 and 33 never written. Because branch 10
     * reads by id, renumbering a field changes which constructor value it fills when read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = ParcelWriter.beginObjectHeader(dest, 20293)
        ParcelWriter.writeString(dest, 2, apiConfig)
        ParcelWriter.writeString(dest, 3, cloudId)
        ParcelWriter.writeString(dest, 4, experienceId)
        ParcelWriter.writeString(dest, 5, qualityMode)
        ParcelWriter.writeLong(dest, 6, openTimeoutMillis)
        ParcelWriter.writeLong(dest, 7, pushConfig)
        ParcelWriter.writeString(dest, 8, durationMs)
        ParcelWriter.writeBoolean(dest, 9, minimumAppVersion)
        ParcelWriter.writeBoolean(dest, 10, authConfig)
        ParcelWriter.writeLong(dest, 11, creditsConfig)
        ParcelWriter.writeString(dest, 12, errorCodes)
        ParcelWriter.writeLong(dest, 14, paymentConfig)
        ParcelWriter.writeInt(dest, 15, locationConfig)
        ParcelWriter.writeBoolean(dest, 16, cacheConfig)
        ParcelWriter.writeBoolean(dest, 18, aspectRatio)
        ParcelWriter.writeString(dest, 19, tierConfig)
        // A null skipInitial leaves field 21 out; the reader then keeps null.
        if (skipInitial != null) ParcelWriter.writeBoolean(dest, 21, skipInitial)
        ParcelWriter.writeLong(dest, 22, checksConfig)
        ParcelWriter.writeStringList(dest, 23, stringList)
        ParcelWriter.writeString(dest, 24, etaConfig)
        ParcelWriter.writeString(dest, 25, frequencyConfig)
        ParcelWriter.writeString(dest, 26, mime)
        ParcelWriter.writeString(dest, 27, sizeConfig)
        ParcelWriter.writeBoolean(dest, 28, upscaleLimit)
        ParcelWriter.writeLong(dest, 29, percent)
        ParcelWriter.writeInt(dest, 30, startTimeoutMillis)
        ParcelWriter.writeString(dest, 31, timeConfig)
        ParcelWriter.writeInt(dest, 32, sessionTimeoutMillis)
        ParcelWriter.writeLong(dest, 34, disclosurePrompt)
        ParcelWriter.writeString(dest, 35, maxDurationMs)
        ParcelWriter.writeString(dest, 36, extraConfig)
        ParcelWriter.writeLong(dest, 37, focusTimeoutMillis)
        ParcelWriter.writeInt(dest, 38, advisoriesConfig)
        ParcelWriter.finishObjectHeader(dest, start)
    }

    companion object {
        /**
         * Branch 10 is the last of the eleven records here; the branches are numbered 0 through 10
         * in file order.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ConfigBundle> = creator(10)
    }
}
