/*
 * Rebuilds objects from a Parcel for one of many app and library types. An integer kind, fixed
 * when the creator is built, picks both the layout createFromParcel expects and the element type
 * newArray allocates. Most kinds read plain fields one after another, so their order must match
 * the order they were written; nullable parts are marked by a leading int flag, and a few kinds
 * read count-prefixed lists. Kinds 7, 9, 28 and any kind outside 0 to 28 instead read a bounded
 * record through ParcelReader, where every field carries its own id. Both methods must map each
 * kind to the same type.
 */
package parcel.creators

import status.StatusInfo
import payload.ParcelPayload
import badge.BadgeInfo
import records.ConfigRecord
import records.ProgressInfo
import filter.FilterData
import android.app.PendingIntent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.media3.MediaType2
import com.galdafen.droid.common.widget.utils.corner.data.AppliedCornerRadius
import com.galdafen.droid.common.widget.utils.corner.data.CornerRadius
import com.galdafen.droid.gifmaker.subscription.data.FreeTrialReminder
import com.galdafen.droid.gifmaker.subscription.data.PeriodCompat
import com.galdafen.droid.picker.provider.vendor.local.data.collection.LocalMediaCollection
import com.galdafen.droid.picker.provider.vendor.local.data.collection.param.LocalCollectionType
import com.galdafen.droid.picker.provider.vendor.local.data.collection.param.LocalVirtualCollection
import com.galdafen.droid.picker.provider.vendor.local.data.collection.param.VirtualQuery
import com.galdafen.droid.picker.ui.data.media.DownloadedMediaFile
import com.galdafen.droid.picker.ui.data.media.UiMediaFile
import com.galdafen.droid.picker.provider.media.MediaCollection
import com.galdafen.droid.picker.provider.media.MediaFile
import com.galdafen.droid.picker.ui.data.theme.MediaTheme
import com.galdafen.droid.picker.ui.fragment.collection.data.CollectionState
import com.galdafen.droid.picker.ui.fragment.collection.data.MediaQuery
import com.galdafen.droid.picker.ui.fragment.collection.data.SavedResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import editor.source.ImageData
import editor.source.SourceContainer
import editor.source.SourceData
import java.io.File
import java.util.UUID
import safeparcel.ParcelReader
import kotlinx.parcelize.parcelableCreator

/**
 * A consolidated [Parcelable.Creator] implementation supporting multiple object types;
 * [kind] selects which type is read and which array type is created.
 */
class MultiTypeParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {

    /**
     * Each instance reads only the layout its kind selects. Nothing in the parcel confirms the
     * type, so a parcel written for another kind is misread silently or fails when a forced
     * non-null read meets null.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        // The kind is not range-checked. Any value other than 0 through 28, including a negative
        // one, falls to the last branch and yields a ProgressInfo.
        return when (kind) {

            // The string must be non-null; a null throws NullPointerException before the two longs
            // are read.
            0 -> FreeTrialReminder(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong()
            )

            // Four ints, passed to the constructor in the order they are read.
            1 -> PeriodCompat(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

            // The middle field is read as a Serializable and cast, so a null or non-File value
            // makes the cast throw.
            2 -> DownloadedMediaFile(
                parcel.readParcelable(DownloadedMediaFile::class.java.classLoader)!!,
                parcel.readSerializable() as File,
                parcel.readParcelable(DownloadedMediaFile::class.java.classLoader)!!
            )

            // Each nested read uses this type's own class loader; a missing string, bundle or
            // parcelable ends the read with NullPointerException.
            3 -> UiMediaFile.Content(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readBundle(UiMediaFile.Content::class.java.classLoader)!!,
                parcel.readParcelable(UiMediaFile.Content::class.java.classLoader)!!
            )

            // Three strings are read in total, with the third placed between the bundle and the
            // two parcelables.
            4 -> UiMediaFile.Section<MediaFile>(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readBundle(UiMediaFile.Section::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readParcelable(UiMediaFile.Section::class.java.classLoader)!!,
                parcel.readParcelable(UiMediaFile.Section::class.java.classLoader)!!
            )

            5 -> {
                // The name is written before the level
                val filterName = parcel.readString()!!
                // FilterData takes the level as its first argument, although the level is read
                // second.
                val level = parcel.readFloat()
                FilterData(level, filterName)
            }

            // Four ints, in constructor order.
            6 -> MediaTheme(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

            7 -> {
                // The value returned by readHeader is used as the position where this object's
                // fields end, and the loop stops once dataPosition reaches it.
                val end = ParcelReader.readHeader(parcel)
                // Fields missing from the parcel keep these defaults: a null title and an id of 0.
                var title: String? = null
                var id = 0
                // Because each field is chosen by its own id, fields may arrive in any order, and
                // ids not listed here are skipped.
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // The field id is held in the low 16 bits of the header
                    when (header and 0xFFFF) {
                        1 -> title = ParcelReader.readStringField(parcel, header)
                        2 -> id = ParcelReader.readIntField(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                // This runs only after the loop has reached end, and it is handed that same end
                // value.
                ParcelReader.validateObjectHeader(parcel, end)
                BadgeInfo(title, id)
            }

            // Unlike the other kinds, the object is built first and then filled. The payload read
            // has no non-null assertion, so a null payload is kept.
            8 -> StatusInfo().also {
                it.status = parcel.readInt()
                it.payload = parcel.readParcelable<ParcelPayload>(StatusInfo::class.java.classLoader)
            }

            9 -> {
                // This uses the same id-tagged loop as kind 7. For example, a header whose low 16
                // bits are 8 sets expirationTime, while the whole header is still passed to the
                // field reader.
                val end = ParcelReader.readHeader(parcel)
                // Each id that never appears leaves its default: 0 for versionCode and
                // expirationTime, null for everything else.
                var versionCode = 0
                var id: String? = null
                var idToken: String? = null
                var displayName: String? = null
                var givenName: String? = null
                var photoUrl: Uri? = null
                var email: String? = null
                var familyName: String? = null
                var serverAuthCode: String? = null
                var expirationTime: Long = 0
                var obfuscatedIdentifier: String? = null
                var grantedScopes: ArrayList<Scope>? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> versionCode = ParcelReader.readIntField(parcel, header)
                        2 -> id = ParcelReader.readStringField(parcel, header)
                        3 -> idToken = ParcelReader.readStringField(parcel, header)
                        4 -> displayName = ParcelReader.readStringField(parcel, header)
                        5 -> givenName = ParcelReader.readStringField(parcel, header)
                        6 -> photoUrl = ParcelReader.readParcelableField(parcel, header, Uri.CREATOR)
                        7 -> email = ParcelReader.readStringField(parcel, header)
                        8 -> expirationTime = ParcelReader.readLongField(parcel, header)
                        9 -> serverAuthCode = ParcelReader.readStringField(parcel, header)
                        10 -> grantedScopes = ParcelReader.readTypedListField(parcel, header, Scope.CREATOR)
                        11 -> familyName = ParcelReader.readStringField(parcel, header)
                        12 -> obfuscatedIdentifier = ParcelReader.readStringField(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.validateObjectHeader(parcel, end)
                // The arguments follow field ids 1 through 12 in order, not the order in which the
                // variables are declared above.
                GoogleSignInAccount(
                    versionCode,
                    id,
                    idToken,
                    displayName,
                    givenName,
                    photoUrl,
                    email,
                    expirationTime,
                    serverAuthCode,
                    grantedScopes,
                    familyName,
                    obfuscatedIdentifier
                )
            }

            10 -> {
                val id = parcel.readString()!!
                val type = parcel.readParcelable<LocalCollectionType>(LocalMediaCollection::class.java.classLoader)!!
                // A count comes first. For example, a count of 3 reads three longs and then the
                // cover Uri, and a count of 0 gives an empty list. A negative count makes the
                // ArrayList constructor throw IllegalArgumentException.
                val size = parcel.readInt()
                val mediaIds = ArrayList<Long>(size)
                repeat(size) {
                    mediaIds.add(parcel.readLong())
                }
                val coverUri = parcel.readParcelable<Uri>(LocalMediaCollection::class.java.classLoader)!!
                LocalMediaCollection(
                    id,
                    type,
                    mediaIds,
                    coverUri
                )
            }

            // Kinds 11 to 13 share one layout, a single non-null parcelable; only the state class
            // built differs.
            11 -> CollectionState.Hidden(
                parcel.readParcelable(CollectionState.Hidden::class.java.classLoader)!!
            )

            12 -> CollectionState.Unknown(
                parcel.readParcelable(CollectionState.Unknown::class.java.classLoader)!!
            )

            13 -> CollectionState.Visible(
                parcel.readParcelable(CollectionState.Visible::class.java.classLoader)!!
            )

            // One parcelable is read, then a bundle; both must be non-null.
            14 -> MediaQuery.Collection(
                parcel.readParcelable(MediaQuery.Collection::class.java.classLoader)!!,
                parcel.readBundle(MediaQuery.Collection::class.java.classLoader)!!
            )

            // A string is read, then a bundle.
            15 -> MediaQuery.SearchQuery<MediaCollection>(
                parcel.readString()!!,
                parcel.readBundle(MediaQuery.SearchQuery::class.java.classLoader)!!
            )

            // The only field is a Serializable, cast to UUID.
            16 -> SavedResult.MediaCollectionResult(
                parcel.readSerializable() as UUID
            )

            // This has the same string-then-bundle layout as kind 15.
            17 -> SavedResult.MediaSearchResult(
                parcel.readString()!!,
                parcel.readBundle(SavedResult.MediaSearchResult::class.java.classLoader)!!
            )

            // Four floats, in constructor order.
            18 -> AppliedCornerRadius(
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat()
            )

            // A leading int turns into a Boolean, where any non-zero value counts as true; six
            // floats follow.
            19 -> CornerRadius(
                parcel.readInt() != 0,
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat()
            )

            // Kinds 20 to 24 share one layout, a non-null string followed by an optional query;
            // only the class built differs.
            20 -> LocalVirtualCollection.All(
                parcel.readString()!!,
                readVirtualQuery(parcel)
            )

            21 -> LocalVirtualCollection.Audio(
                parcel.readString()!!,
                readVirtualQuery(parcel)
            )

            22 -> LocalVirtualCollection.Image(
                parcel.readString()!!,
                readVirtualQuery(parcel)
            )

            23 -> LocalVirtualCollection.Recent(
                parcel.readString()!!,
                readVirtualQuery(parcel)
            )

            24 -> LocalVirtualCollection.Video(
                parcel.readString()!!,
                readVirtualQuery(parcel)
            )

            25 -> {
                // The rotation is written before the selection flag
                val uri = parcel.readString()!!
                // This is read right after the string, so a writer that puts the flag first would
                // swap the two values.
                val rotation = parcel.readInt()
                // Any non-zero int counts as selected.
                val isSelected = parcel.readInt() != 0
                // ImageData takes them in the order they are read in: the rotation (its image id),
                // then the selection flag.
                ImageData(uri, rotation, isSelected)
            }

            26 -> {
                // A count is followed by that many SourceData records written back to back, with
                // no per-element null flag.
                val size = parcel.readInt()
                val sourceData = ArrayList<SourceData>(size)
                repeat(size) {
                    sourceData.add(parcelableCreator<SourceData>().createFromParcel(parcel))
                }
                SourceContainer(sourceData)
            }

            // The order is two string lists, a MediaType2 read inline, a nullable image list, a
            // non-null image list, six flagged nullable values, and two int-encoded Booleans.
            27 -> SourceData(
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                MediaType2.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    // Only reached when the preceding flag is non-zero. A flag of 0 gives null and
                    // reads no count at all, so the writer must leave the list out entirely.
                    val size = parcel.readInt()
                    val list = ArrayList<ImageData>(size)
                    repeat(size) {
                        list.add(parcelableCreator<ImageData>().createFromParcel(parcel))
                    }
                    list
                },
                run {
                    // Unlike the list above, this one has no presence flag; its count is read
                    // directly.
                    val size = parcel.readInt()
                    val list = ArrayList<ImageData>(size)
                    repeat(size) {
                        list.add(parcelableCreator<ImageData>().createFromParcel(parcel))
                    }
                    list
                },
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            28 -> {
                // This is the same id-tagged loop as kinds 7 and 9. Absent fields leave part and
                // status at 0, and the PendingIntent and typeId at null.
                val end = ParcelReader.readHeader(parcel)
                var part: Int = 0
                var status: Int = 0
                var pi: PendingIntent? = null
                var typeId: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> part = ParcelReader.readIntField(parcel, header)
                        2 -> status = ParcelReader.readIntField(parcel, header)
                        // The PendingIntent is read with its own CREATOR and not through a class
                        // loader.
                        3 -> pi = ParcelReader.readParcelableField(
                            parcel,
                            header,
                            PendingIntent.CREATOR
                        )

                        4 -> typeId = ParcelReader.readStringField(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.validateObjectHeader(parcel, end)
                ConfigRecord(part, status, pi, typeId)
            }

            else -> {
                // This branch covers every kind not listed above. A missing field 3 leaves
                // expectedSize at -1, and a missing field 2 leaves progress at 0.
                val end = ParcelReader.readHeader(parcel)
                var progress: Int = 0
                var expectedSize: Long = -1L
                var filename: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> filename = ParcelReader.readStringField(parcel, header)
                        2 -> progress = ParcelReader.readIntField(parcel, header)
                        3 -> expectedSize = ParcelReader.readLongField(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.validateObjectHeader(parcel, end)
                // Field 1, filename, is passed last to the constructor, so constructor order
                // differs from field-id order.
                ProgressInfo(progress, expectedSize, filename)
            }
        }
    }

    // A query is present only when preceded by a non-zero flag
    private fun readVirtualQuery(parcel: Parcel): VirtualQuery? =
        if (parcel.readInt() == 0) null else parcelableCreator<VirtualQuery>().createFromParcel(parcel)

    /**
     * The element type must match the type createFromParcel returns for the same kind, including
     * the fallback to ProgressInfo. A negative size makes arrayOfNulls throw
     * NegativeArraySizeException.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (kind) {
            0 -> arrayOfNulls<FreeTrialReminder>(size)
            1 -> arrayOfNulls<PeriodCompat>(size)
            2 -> arrayOfNulls<DownloadedMediaFile>(size)
            // A star projection is used for the generic media types, so one array type serves any
            // type argument.
            3 -> arrayOfNulls<UiMediaFile.Content<*>>(size)
            4 -> arrayOfNulls<UiMediaFile.Section<*>>(size)
            5 -> arrayOfNulls<FilterData>(size)
            6 -> arrayOfNulls<MediaTheme>(size)
            7 -> arrayOfNulls<BadgeInfo>(size)
            8 -> arrayOfNulls<StatusInfo>(size)
            9 -> arrayOfNulls<GoogleSignInAccount>(size)
            10 -> arrayOfNulls<LocalMediaCollection>(size)
            11 -> arrayOfNulls<CollectionState.Hidden>(size)
            12 -> arrayOfNulls<CollectionState.Unknown>(size)
            13 -> arrayOfNulls<CollectionState.Visible>(size)
            14 -> arrayOfNulls<MediaQuery.Collection<*>>(size)
            15 -> arrayOfNulls<MediaQuery.SearchQuery<*>>(size)
            16 -> arrayOfNulls<SavedResult.MediaCollectionResult>(size)
            17 -> arrayOfNulls<SavedResult.MediaSearchResult>(size)
            18 -> arrayOfNulls<AppliedCornerRadius>(size)
            19 -> arrayOfNulls<CornerRadius>(size)
            20 -> arrayOfNulls<LocalVirtualCollection.All>(size)
            21 -> arrayOfNulls<LocalVirtualCollection.Audio>(size)
            22 -> arrayOfNulls<LocalVirtualCollection.Image>(size)
            23 -> arrayOfNulls<LocalVirtualCollection.Recent>(size)
            24 -> arrayOfNulls<LocalVirtualCollection.Video>(size)
            25 -> arrayOfNulls<ImageData>(size)
            26 -> arrayOfNulls<SourceContainer>(size)
            27 -> arrayOfNulls<SourceData>(size)
            28 -> arrayOfNulls<ConfigRecord>(size)
            else -> arrayOfNulls<ProgressInfo>(size)
        }
    }

}
