/*
 * Rebuilds objects from Android parcels for 29 numbered types plus a fallback, with the
 * constructor's `type` choosing the case. The cases use three layouts. Tagged cases read a header,
 * then a loop of field tags that may come in any order. Positional cases read raw values in one
 * fixed order. The remaining cases pass the parcel to the target type's own constructor.
 * `newArray` uses the same numbering to build typed arrays. The companion writers produce the
 * tagged layout that cases 4 and 9 read back, so field numbers on both sides must stay in step.
 */
package parcel.creators3

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.versionedparcelable.ParcelImpl
import app.media3.MediaType2
import com.galdafen.droid.gifmaker.filePicker.momento.MomentsMediaFile
import com.galdafen.droid.picker.ui.adapter.collection.MediaCollectionListAdapter
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import project.Draft
import project.EditData
import project.EditKind
import project.ScheduleEntry
import sources.SourceFilter
import sources.SourceHeader
import sources.SourceItem
import sources.SourceOptions
import sources.SourceSelection
import sources.SourceSort
import sources.SourceState
import results.ResultDetail
import results.ResultList
import results.ResultRecord
import configs.ConfigRecord
import settings.SettingsRecord
import safeparcel.ParcelReader
import safeparcel.ParcelWriter
import java.util.Date
import java.util.UUID

/**
 * Parcelable creator shared by several types; [type] selects which one is created.
 */
class ParcelCreator(val type:Int): Parcelable.Creator<Any?> {

    /**
     * Switches on the `type` fixed at construction; any number outside 0 to 28 falls through to
     * `ParcelImpl.CREATOR`. Tagged cases start every field from a default and overwrite it only
     * when its tag appears, so a missing field keeps its default. Positional cases have no tags,
     * so each value must be read in exactly the order the writer wrote it, or every later read is
     * shifted.
     */
    override fun createFromParcel(parcel: Parcel):Any? {
        return when (type) {
            // Tagged layout with three fields. Fields not present in the parcel stay 0.
            0 -> {
                var timerStartedAtMillis: Long = 0L
                var initialCreditMillis: Long = 0L
                var configKey: Int = 0
                // `validate` is compared against `dataPosition()`, so it is the end position of
                // this object's data. The loop consumes one field per pass until the reader
                // reaches that end.
                val validate = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < validate) {
                    val tag = parcel.readInt()
                    // Only the low 16 bits of the tag pick the field. A tag of 0x00040002 and one
                    // of 0x00000002 both land on field 2, while the full tag is still passed on to
                    // the read call.
                    when (0xffff and tag) {
                        1 -> timerStartedAtMillis = ParcelReader.readLong(parcel, tag)
                        2 -> configKey = ParcelReader.readInt(parcel, tag)
                        3 -> initialCreditMillis = ParcelReader.readLong(parcel, tag)
                        else -> ParcelReader.skipUnknownField(parcel, tag)
                    }
                }
                // Runs after the loop so that a field read past `validate` is caught here rather
                // than silently leaving the parcel misaligned for whatever is read next.
                ParcelReader.ensureAtEnd(parcel, validate)
                // Arguments follow constructor order, not field numbers: field 2 (`configKey`) is
                // passed first, then fields 1 and 3.
                CreditCountdownTimer(configKey, timerStartedAtMillis, initialCreditMillis)
            }
            // Field numbers start at 2; a field 1, if present, goes to `skipUnknownField` like any
            // other unknown number.
            1 -> {
                var captionTrack: String? = null
                var captionPreviewPath: String? = null
                var editRequest: Measurement? = null
                var savedAtMillis: Long = 0L
                var hasEdits: Boolean = false
                var timeRangeTag: String? = null
                var videoEdit: ItemQuery? = null
                var videoEditTime: Long = 0L
                var audioEdit: ItemQuery? = null
                var audioEditTime: Long = 0L
                var effectsEdit: ItemQuery? = null
                val validate = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < validate) {
                    val tag = parcel.readInt()
                    when (0xffff and tag) {
                        2 -> captionTrack = ParcelReader.readString(parcel, tag)
                        3 -> captionPreviewPath = ParcelReader.readString(parcel, tag)
                        // Nested objects come in through the creator passed in, so a missing field
                        // 4 leaves `editRequest` null rather than creating an empty object.
                        4 -> editRequest = ParcelReader.readParcelable(parcel, tag, Measurement.CREATOR)
                        5 -> savedAtMillis = ParcelReader.readLong(parcel, tag)
                        6 -> hasEdits = ParcelReader.readBoolean(parcel, tag)
                        7 -> timeRangeTag = ParcelReader.readString(parcel, tag)
                        8 -> videoEdit = ParcelReader.readParcelable(parcel, tag, ItemQuery.CREATOR)
                        9 -> videoEditTime = ParcelReader.readLong(parcel, tag)
                        10 -> audioEdit = ParcelReader.readParcelable(parcel, tag, ItemQuery.CREATOR)
                        11 -> audioEditTime = ParcelReader.readLong(parcel, tag)
                        12 -> effectsEdit = ParcelReader.readParcelable(parcel, tag, ItemQuery.CREATOR)
                        else -> ParcelReader.skipUnknownField(parcel, tag)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, validate)
                // With no recognised fields at all, every reference here is null, both times are 0
                // and `hasEdits` is false.
                DraftRecord(
                    captionTrack,
                    captionPreviewPath,
                    editRequest,
                    savedAtMillis,
                    hasEdits,
                    timeRangeTag,
                    videoEdit,
                    videoEditTime,
                    audioEdit,
                    audioEditTime,
                    effectsEdit,
                )
            }
            // Single optional `Bundle` stored under field 1; if the field is absent, `extras`
            // stays null.
            2 -> {
                var extras: Bundle? = null
                val validate = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < validate) {
                    val tag = parcel.readInt()
                    when (0xffff and tag) {
                        1 -> extras = ParcelReader.readBundle(parcel, tag)
                        else -> ParcelReader.skipUnknownField(parcel, tag)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, validate)
                ExtrasWrapper(extras)
            }
            // Same shape as case 2, but the bundle lives under field 2. A field 1 here is skipped,
            // not read.
            3 -> {
                var bundle: Bundle? = null
                val validate = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < validate) {
                    val tag = parcel.readInt()
                    when (0xffff and tag) {
                        2 -> bundle = ParcelReader.readBundle(parcel, tag)
                        else -> ParcelReader.skipUnknownField(parcel, tag)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, validate)
                BundleWrapper(bundle)
            }
            // Reads the layout that `writeItemQueryToParcel` writes: strings at 2 and 4, a nested
            // `BundleWrapper` at 3 and a long at 5.
            4 -> {
                var mediaType: String? = null
                var title: BundleWrapper? = null
                var listField: String? = null
                var resolutionId: Long = 0L
                val validate = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < validate) {
                    val tag = parcel.readInt()
                    when (0xffff and tag) {
                        2 -> mediaType = ParcelReader.readString(parcel, tag)
                        // Nested value decoded through `BundleWrapper.CREATOR`, the type that case
                        // 3 also builds.
                        3 -> title = ParcelReader.readParcelable(parcel, tag, BundleWrapper.CREATOR)
                        4 -> listField = ParcelReader.readString(parcel, tag)
                        5 -> resolutionId = ParcelReader.readLong(parcel, tag)
                        else -> ParcelReader.skipUnknownField(parcel, tag)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, validate)
                ItemQuery(mediaType, title, listField, resolutionId)
            }
            // Field 2 is the duration and field 3 the bitrate.
            5 -> {
                var track: String? = null
                var bitrate: Int = 0
                var durationMillis: Long = 0L
                val validate = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < validate) {
                    val tag = parcel.readInt()
                    when (0xffff and tag) {
                        1 -> track = ParcelReader.readString(parcel, tag)
                        2 -> durationMillis = ParcelReader.readLong(parcel, tag)
                        3 -> bitrate = ParcelReader.readInt(parcel, tag)
                        else -> ParcelReader.skipUnknownField(parcel, tag)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, validate)
                // Constructor order is bitrate, duration, track, which differs from the field
                // order 3, 2, 1; swapping these arguments would still compile, because they are
                // Int, Long and String.
                PartInfo(bitrate, durationMillis, track)
            }
            // Seven-field record; the constructor arguments follow field numbers 1 through 7 in
            // order.
            6 -> {
                var eventTimeMs: Long = 0L
                var name: String? = null
                var userSelectedTrack: Bundle? = null
                var dialogType: String? = null
                var byteArray: ByteArray? = null
                var format: Int = 0
                var sourceTimeMs: Long = 0L
                val validate = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < validate) {
                    val tag = parcel.readInt()
                    when (0xffff and tag) {
                        1 -> eventTimeMs = ParcelReader.readLong(parcel, tag)
                        // Field 2 is read as a raw byte array; without that field, `byteArray`
                        // stays null.
                        2 -> byteArray = ParcelReader.createByteArray(parcel, tag)
                        3 -> name = ParcelReader.readString(parcel, tag)
                        4 -> userSelectedTrack = ParcelReader.readBundle(parcel, tag)
                        5 -> format = ParcelReader.readInt(parcel, tag)
                        6 -> sourceTimeMs = ParcelReader.readLong(parcel, tag)
                        7 -> dialogType = ParcelReader.readString(parcel, tag)
                        else -> ParcelReader.skipUnknownField(parcel, tag)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, validate)
                Payload(eventTimeMs, byteArray, name, userSelectedTrack, format, sourceTimeMs, dialogType)
            }
            // Elements come back untyped, as `Any?`, so callers must cast each one themselves.
            7 -> {
                var listField: ArrayList<Any?>? = null
                val validate = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < validate) {
                    val tag = parcel.readInt()
                    when (0xffff and tag) {
                        1 -> listField = ParcelReader.readArrayList(parcel, tag)
                        else -> ParcelReader.skipUnknownField(parcel, tag)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, validate)
                ItemList(listField)
            }
            // Each list element is decoded through `Payload.CREATOR`, so one element holds the
            // same seven fields that case 6 reads.
            8 -> {
                var list: ArrayList<Payload>? = null
                val validate = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < validate) {
                    val tag = parcel.readInt()
                    when (0xffff and tag) {
                        1 -> list = ParcelReader.createTypedArrayList(parcel, tag, Payload.CREATOR)
                        else -> ParcelReader.skipUnknownField(parcel, tag)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, validate)
                PayloadList(list)
            }
            // Decoder paired with `writeMeasurementToParcel`. Fields 4, 5 and 8 are nullable
            // numbers, where both a missing field and a zero-sized field give null.
            9 -> {
                var version: Int = 0
                var key: String? = null
                var timestamp: Long = 0L
                var longValue: Long? = null
                var floatValue: Float? = null
                var stringValue: String? = null
                var source: String? = null
                var doubleValue: Double? = null
                val validate = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < validate) {
                    val tag = parcel.readInt()
                    when (0xffff and tag) {
                        1 -> version = ParcelReader.readInt(parcel, tag)
                        2 -> key = ParcelReader.readString(parcel, tag)
                        3 -> timestamp = ParcelReader.readLong(parcel, tag)
                        4 -> {
                            // A zero-sized field stands for a null value.
                            val size = ParcelReader.readSize(parcel, tag)
                            if (size == 0) {
                                longValue = null
                            } else {
                                // A non-zero size is checked against the 8 bytes a long takes
                                // before the raw `readLong`, so a field of the wrong size is
                                // caught at this point and is not misread.
                                ParcelReader.ensureFieldSize(parcel, size, 8)
                                longValue = parcel.readLong()
                            }
                        }
                        // Same zero-size convention as field 4, but checked against the 4 bytes of
                        // a float.
                        5 -> {
                            val size = ParcelReader.readSize(parcel, tag)
                            if (size == 0) {
                                floatValue = null
                            } else {
                                ParcelReader.ensureFieldSize(parcel, size, 4)
                                floatValue = parcel.readFloat()
                            }
                        }
                        6 -> stringValue = ParcelReader.readString(parcel, tag)
                        7 -> source = ParcelReader.readString(parcel, tag)
                        // Same convention again, for an 8-byte double.
                        8 -> {
                            val size = ParcelReader.readSize(parcel, tag)
                            if (size == 0) {
                                doubleValue = null
                            } else {
                                ParcelReader.ensureFieldSize(parcel, size, 8)
                                doubleValue = parcel.readDouble()
                            }
                        }
                        else -> ParcelReader.skipUnknownField(parcel, tag)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, validate)
                Measurement(version, key, timestamp, longValue, floatValue, stringValue, source, doubleValue)
            }
            // Large tagged record. Several defaults are not zero or null (`minimumAppVersion` and
            // `cacheConfig` true, `creditsConfig`, `startTimeoutMillis` and four strings), so an
            // absent field differs from one that holds zero.
            10 -> {
                var apiConfig: String? = null
                var cloudId: String? = null
                var experienceId: String? = null
                var qualityMode: String? = null
                var openTimeoutMillis: Long = 0L
                var pushConfig: Long = 0L
                var durationMs: String? = null
                var minimumAppVersion: Boolean = true
                var authConfig: Boolean = false
                // Kept as -2147483648 unless field 11 is present; a parcel without field 11 never
                // yields 0 here.
                var creditsConfig: Long = -2147483648L
                var errorCodes: String? = null
                var paymentConfig: Long = 0L
                var locationConfig: Int = 0
                var cacheConfig: Boolean = true
                var aspectRatio: Boolean = false
                var tierConfig: String? = null
                var skipInitial: Boolean? = null
                var checksConfig: Long = 0L
                var stringList: ArrayList<String>? = null
                var etaConfig: String? = null
                // These four strings (fields 25, 26, 31 and 36) start non-null, unlike the other
                // string fields, so they are null only if the parcel holds a null under that
                // field.
                var frequencyConfig: String? = ""
                var mime: String? = ""
                var sizeConfig: String? = null
                var upscaleLimit: Boolean = false
                var percent: Long = 0L
                // Defaults to 100 when field 30 is absent.
                var startTimeoutMillis: Int = 100
                var timeConfig: String? = ""
                var sessionTimeoutMillis: Int = 0
                var disclosurePrompt: Long = 0L
                var maxDurationMs: String? = null
                var extraConfig: String? = ""
                var focusTimeoutMillis: Long = 0L
                var advisoriesConfig: Int = 0
                val validate = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < validate) {
                    val tag = parcel.readInt()
                    when (0xffff and tag) {
                        2 -> apiConfig = ParcelReader.readString(parcel, tag)
                        3 -> cloudId = ParcelReader.readString(parcel, tag)
                        4 -> experienceId = ParcelReader.readString(parcel, tag)
                        5 -> qualityMode = ParcelReader.readString(parcel, tag)
                        6 -> openTimeoutMillis = ParcelReader.readLong(parcel, tag)
                        7 -> pushConfig = ParcelReader.readLong(parcel, tag)
                        8 -> durationMs = ParcelReader.readString(parcel, tag)
                        9 -> minimumAppVersion = ParcelReader.readBoolean(parcel, tag)
                        10 -> authConfig = ParcelReader.readBoolean(parcel, tag)
                        11 -> creditsConfig = ParcelReader.readLong(parcel, tag)
                        12 -> errorCodes = ParcelReader.readString(parcel, tag)
                        // Numbers 13, 17, 20 and 33 have no branch, so those fields go to
                        // `skipUnknownField`, like any other unlisted number.
                        14 -> paymentConfig = ParcelReader.readLong(parcel, tag)
                        15 -> locationConfig = ParcelReader.readInt(parcel, tag)
                        16 -> cacheConfig = ParcelReader.readBoolean(parcel, tag)
                        18 -> aspectRatio = ParcelReader.readBoolean(parcel, tag)
                        19 -> tierConfig = ParcelReader.readString(parcel, tag)
                        // Nullable boolean stored as a 4-byte int. Size 0 gives null; otherwise
                        // any non-zero int is true, so a stored 2 reads as true and a stored 0 as
                        // false.
                        21 -> {
                            // A zero-sized field stands for a null value.
                            val size = ParcelReader.readSize(parcel, tag)
                            if (size == 0) {
                                skipInitial = null
                            } else {
                                ParcelReader.ensureFieldSize(parcel, size, 4)
                                skipInitial = parcel.readInt() != 0
                            }
                        }
                        22 -> checksConfig = ParcelReader.readLong(parcel, tag)
                        23 -> stringList = ParcelReader.readStringList(parcel, tag)
                        24 -> etaConfig = ParcelReader.readString(parcel, tag)
                        25 -> frequencyConfig = ParcelReader.readString(parcel, tag)
                        26 -> mime = ParcelReader.readString(parcel, tag)
                        27 -> sizeConfig = ParcelReader.readString(parcel, tag)
                        28 -> upscaleLimit = ParcelReader.readBoolean(parcel, tag)
                        29 -> percent = ParcelReader.readLong(parcel, tag)
                        30 -> startTimeoutMillis = ParcelReader.readInt(parcel, tag)
                        31 -> timeConfig = ParcelReader.readString(parcel, tag)
                        32 -> sessionTimeoutMillis = ParcelReader.readInt(parcel, tag)
                        34 -> disclosurePrompt = ParcelReader.readLong(parcel, tag)
                        35 -> maxDurationMs = ParcelReader.readString(parcel, tag)
                        36 -> extraConfig = ParcelReader.readString(parcel, tag)
                        37 -> focusTimeoutMillis = ParcelReader.readLong(parcel, tag)
                        38 -> advisoriesConfig = ParcelReader.readInt(parcel, tag)
                        else -> ParcelReader.skipUnknownField(parcel, tag)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, validate)
                // Arguments are in ascending field-number order, skipping the unused numbers,
                // which makes it easier to match each position against the tag list above.
                ConfigBundle(apiConfig, cloudId, experienceId, qualityMode, openTimeoutMillis, pushConfig, durationMs, minimumAppVersion, authConfig, creditsConfig, errorCodes, paymentConfig, locationConfig, cacheConfig, aspectRatio, tierConfig, skipInitial, checksConfig, stringList, etaConfig, frequencyConfig, mime, sizeConfig, upscaleLimit, percent, startTimeoutMillis, timeConfig, sessionTimeoutMillis, disclosurePrompt, maxDurationMs, extraConfig, focusTimeoutMillis, advisoriesConfig)
            }
            // Positional layout: an int count, then that many parcelables. The count also sets the
            // initial capacity of the list.
            11 -> {
                val size = parcel.readInt()
                val files = ArrayList<Parcelable?>(size)
                for (i in 0 until size) {
                    // Each element is read with the class loader of `MomentsMediaFile`, so element
                    // classes must be reachable through that loader.
                    files.add(parcel.readParcelable(MomentsMediaFile::class.java.classLoader))
                }
                // Each element is cast to `MediaFile`. An element of another type, or a null
                // element, makes the cast throw, and the whole read fails.
                MomentsMediaFile(files.map { it as com.galdafen.droid.picker.provider.media.MediaFile })
            }
            12 -> {
                // The position id is a serialized `UUID` and may come back null.
                val positionId = parcel.readSerializable() as UUID?
                MediaCollectionListAdapter.SelectOnBinding(positionId)
            }
            // Same UUID read as case 12, followed by an int state, in that order.
            13 -> {
                val positionId = parcel.readSerializable() as UUID?
                val state = parcel.readInt()
                MediaCollectionListAdapter.SelectionState(positionId, state)
            }
            // Result code first, then an int flag; only a non-zero flag means an `Intent` follows,
            // decoded by `Intent.CREATOR`, while zero gives a null `data`.
            14 -> {
                val resultCode = parcel.readInt()
                val data = if (parcel.readInt() != 0) {
                    Intent.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
                ActivityResult(resultCode, data)
            }
            15 -> {
                // The sender is required: `!!` throws if the parcel holds null in this position,
                // while the fill-in intent may be null.
                val intentSender = parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!
                val fillInIntent = parcel.readParcelable<Intent>(Intent::class.java.classLoader)
                val flagsMask = parcel.readInt()
                val flagsValues = parcel.readInt()
                // The parcel holds the mask before the values, but `setFlags` takes values first,
                // then mask, so the two reads above are passed in swapped order.
                IntentSenderRequest.Builder(intentSender).setFillInIntent(fillInIntent).setFlags(flagsValues, flagsMask).build()
            }
            // Enum name as a string, then a presence flag and an optional long.
            16 -> {
                // `valueOf` throws if the string is not an `EditKind` constant name, and `!!`
                // throws on a null string, so an unknown or missing kind fails the whole read.
                val state = EditKind.valueOf(parcel.readString()!!)
                val position = if (parcel.readInt() != 0) {
                    // Boxed so that the position can be null when the presence flag was 0.
                    java.lang.Long.valueOf(parcel.readLong())
                } else {
                    null
                }
                ScheduleEntry(state, position)
            }
            // Optional position first, with the same flag and long pattern as case 16, followed by
            // fixed-order fields.
            17 -> {
                val position = if (parcel.readInt() != 0) {
                    java.lang.Long.valueOf(parcel.readLong())
                } else {
                    null
                }
                // Read straight through the creator, with no presence flag in front, so a
                // `MediaType2` value is always expected at this point.
                val mediaType = MediaType2.CREATOR.createFromParcel(parcel)
                val name = parcel.readString()
                val description = parcel.readString()
                val value = parcel.readFloat()
                val firstCount = parcel.readInt()
                val secondCount = parcel.readInt()
                // Both dates are serialized objects and may each be null.
                val firstDate = parcel.readSerializable() as Date?
                val secondDate = parcel.readSerializable() as Date?
                Draft(position, mediaType, name, description, value, firstCount, secondCount, firstDate, secondDate)
            }
            // Same byte layout as case 16, but it builds an `EditData`.
            18 -> {
                val state = EditKind.valueOf(parcel.readString()!!)
                val position = if (parcel.readInt() != 0) {
                    java.lang.Long.valueOf(parcel.readLong())
                } else {
                    null
                }
                EditData(state, position)
            }
            // Cases 19 to 22, 24 and 25 pass the whole parcel to the type's own constructor, so
            // their layout is set by those constructors.
            19 -> {
                SourceState(parcel)
            }
            20 -> {
                SourceFilter(parcel)
            }
            21 -> {
                SourceSort(parcel)
            }
            22 -> {
                SourceSelection(parcel)
            }
            23 -> {
                // Three ints and then four strings, read in this order; the last three constructor
                // arguments are fixed at null, null and false and never come from the parcel.
                SourceOptions(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    null,
                    null,
                    false
                )
            }
            24 -> {
                SourceItem(parcel)
            }
            25 -> {
                SourceHeader(parcel)
            }
            // Tagged result with three fields: a request code, a result code and an optional
            // `Intent`.
            26 -> {
                var data: Intent? = null
                var resultCode: Int = 0
                var requestCode: Int = 0
                val validate = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < validate) {
                    val tag = parcel.readInt()
                    when (0xffff and tag) {
                        1 -> requestCode = ParcelReader.readInt(parcel, tag)
                        2 -> resultCode = ParcelReader.readInt(parcel, tag)
                        3 -> data = ParcelReader.readParcelable(parcel, tag, Intent.CREATOR)
                        else -> ParcelReader.skipUnknownField(parcel, tag)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, validate)
                // Request code (field 1) goes first, even though `data` is declared first above.
                ResultRecord(requestCode, resultCode, data)
            }
            // Field 1 is the string list and field 2 the title; the constructor takes them in that
            // same order.
            27 -> {
                var title: String? = null
                var listField: ArrayList<String>? = null
                val validate = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < validate) {
                    val tag = parcel.readInt()
                    when (0xffff and tag) {
                        1 -> listField = ParcelReader.readStringList(parcel, tag)
                        2 -> title = ParcelReader.readString(parcel, tag)
                        else -> ParcelReader.skipUnknownField(parcel, tag)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, validate)
                ResultList(listField, title)
            }
            // Tagged record with an int at field 1 and two nested objects at fields 2 and 3, each
            // decoded by its own creator.
            28 -> {
                var name: Int = 0
                var hasAudio: ConfigRecord? = null
                var track: SettingsRecord? = null
                val validate = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < validate) {
                    val tag = parcel.readInt()
                    when (0xffff and tag) {
                        1 -> name = ParcelReader.readInt(parcel, tag)
                        2 -> hasAudio = ParcelReader.readParcelable(parcel, tag, ConfigRecord.CREATOR)
                        3 -> track = ParcelReader.readParcelable(parcel, tag, SettingsRecord.CREATOR)
                        else -> ParcelReader.skipUnknownField(parcel, tag)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, validate)
                ResultDetail(name, hasAudio, track)
            }
            else -> ParcelImpl.CREATOR.createFromParcel(parcel)
        }
    }

    /**
     * The cast is unchecked because each branch builds a differently typed array.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // The cast succeeds at runtime because a typed array is still an object array on the JVM.
        // Storing an element of another type into it later throws `ArrayStoreException`.
        return when (type) {
            0 -> arrayOfNulls<CreditCountdownTimer>(size)
            1 -> arrayOfNulls<DraftRecord>(size)
            2 -> arrayOfNulls<ExtrasWrapper>(size)
            3 -> arrayOfNulls<BundleWrapper>(size)
            4 -> arrayOfNulls<ItemQuery>(size)
            5 -> arrayOfNulls<PartInfo>(size)
            6 -> arrayOfNulls<Payload>(size)
            7 -> arrayOfNulls<ItemList>(size)
            8 -> arrayOfNulls<PayloadList>(size)
            9 -> arrayOfNulls<Measurement>(size)
            10 -> arrayOfNulls<ConfigBundle>(size)
            11 -> arrayOfNulls<MomentsMediaFile>(size)
            12 -> arrayOfNulls<MediaCollectionListAdapter.SelectOnBinding>(size)
            13 -> arrayOfNulls<MediaCollectionListAdapter.SelectionState>(size)
            14 -> arrayOfNulls<ActivityResult>(size)
            15 -> arrayOfNulls<IntentSenderRequest>(size)
            16 -> arrayOfNulls<ScheduleEntry>(size)
            17 -> arrayOfNulls<Draft>(size)
            18 -> arrayOfNulls<EditData>(size)
            19 -> arrayOfNulls<SourceState>(size)
            20 -> arrayOfNulls<SourceFilter>(size)
            21 -> arrayOfNulls<SourceSort>(size)
            22 -> arrayOfNulls<SourceSelection>(size)
            23 -> arrayOfNulls<SourceOptions>(size)
            24 -> arrayOfNulls<SourceItem>(size)
            25 -> arrayOfNulls<SourceHeader>(size)
            26 -> arrayOfNulls<ResultRecord>(size)
            27 -> arrayOfNulls<ResultList>(size)
            28 -> arrayOfNulls<ResultDetail>(size)
            else -> arrayOfNulls<ParcelImpl>(size)
        } as Array<Any?>
    }

    /**
     * Writers that produce the tagged layout read by cases 4 and 9. Each one opens an object
     * header, writes numbered fields and then closes the header.
     */
    companion object {
        @JvmStatic
        fun writeItemQueryToParcel(record: ItemQuery, parcel: Parcel, flags: Int) {
            // `start` is the position returned for this header; it must be passed back to
            // `finishObjectHeader` after the last field.
            val start = ParcelWriter.beginObjectHeader(parcel, 20293)
            ParcelWriter.writeString(parcel, 2, record.mediaType)
            ParcelWriter.writeParcelable(parcel, 3, record.title, flags)
            ParcelWriter.writeString(parcel, 4, record.listField)
            val resolutionId = record.resolutionId
            // Fixed-size fields are written as a header with field number and byte size, followed
            // by the raw value; the size of 8 matches the `readLong` in case 4.
            ParcelWriter.writeHeader(parcel, 5, 8)
            parcel.writeLong(resolutionId)
            ParcelWriter.finishObjectHeader(parcel, start)
        }

        /**
         * Mirror of case 9. Fields 1, 3, 4 and 8 carry sizes 4 and 8, matching the checks and
         * reads on the decoding side.
         */
        @JvmStatic
        fun writeMeasurementToParcel(record: Measurement, parcel: Parcel) {
            val version = record.version
            val start = ParcelWriter.beginObjectHeader(parcel, 20293)
            // The size of 4 matches the int that case 9 reads for field 1.
            ParcelWriter.writeHeader(parcel, 1, 4)
            parcel.writeInt(version)
            ParcelWriter.writeString(parcel, 2, record.key)
            val timestamp = record.timestamp
            ParcelWriter.writeHeader(parcel, 3, 8)
            parcel.writeLong(timestamp)
            // Null values are left out; field 5 is never written.
            val longValue = record.longValue
            if (longValue != null) {
                ParcelWriter.writeHeader(parcel, 4, 8)
                parcel.writeLong(longValue)
            }
            ParcelWriter.writeString(parcel, 6, record.stringValue)
            ParcelWriter.writeString(parcel, 7, record.source)
            // Omitting a null double leaves field 8 out, and the reader then keeps `doubleValue`
            // at its null default.
            val doubleValue = record.doubleValue
            if (doubleValue != null) {
                ParcelWriter.writeHeader(parcel, 8, 8)
                parcel.writeDouble(doubleValue)
            }
            // Closes the object after the last field; anything written after this call lies
            // outside the object.
            ParcelWriter.finishObjectHeader(parcel, start)
        }
    }
}
