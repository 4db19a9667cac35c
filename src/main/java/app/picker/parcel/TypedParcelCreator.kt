/*
 * Rebuilds objects of thirty types from a Parcel, with the type chosen by the integer kind fixed
 * when the creator is built: kinds 0 to 28 each name one type, and any other value falls through
 * to ListStringComparison. createFromParcel reads fields strictly in sequence, so each branch must
 * match, step for step, the order in which that type's writer filled the parcel. Nullable values
 * are preceded by an int flag where 0 means null, and lists, sets and maps are preceded by their
 * element count. newArray uses the same kind to allocate a typed array of the matching class.
 */
package app.picker.parcel

import selection.SelectionState

import app.gifmaker.misc.SharedContentData
import app.gifmaker.misc.SourceType

import com.canhub.cropper.CropImage.ActivityResult as CropResult
import com.canhub.cropper.CropImageOptions

import slider.SliderState

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import app.cache.CacheKey
import app.database.SettingsState
import app.gifmaker.speed.DirectionData
import app.playback.PlaybackDirection

import com.galdafen.droid.common.database.query.clause.order.OrderByClause
import com.galdafen.droid.common.database.query.clause.params.column.Column
import com.galdafen.droid.common.database.query.clause.params.comparison.BooleanComparison
import com.galdafen.droid.common.database.query.clause.params.comparison.EmptyComparison
import com.galdafen.droid.common.database.query.clause.params.comparison.ListBooleanComparison
import com.galdafen.droid.common.database.query.clause.params.comparison.ListNumberComparison
import com.galdafen.droid.common.database.query.clause.params.comparison.ListStringComparison
import com.galdafen.droid.common.database.query.clause.params.operator.Operator
import com.galdafen.droid.common.database.query.clause.params.value.BooleanValue
import com.galdafen.droid.common.database.query.clause.params.value.ListBooleanValue
import com.galdafen.droid.common.database.query.clause.params.value.ListNumberValue
import com.galdafen.droid.common.database.query.clause.params.value.ListStringValue
import com.galdafen.droid.picker.provider.media.Media
import com.galdafen.droid.picker.provider.paging.data.PagingInfo
import com.galdafen.droid.picker.provider.vendor.local.data.collection.LocalMediaCollection
import com.galdafen.droid.picker.provider.vendor.local.request.file.LocalMediaFileRequest
import com.galdafen.droid.picker.provider.vendor.local.request.file.params.SampleLocalMediaFile
import com.galdafen.droid.common.database.query.clause.where.WhereClause
import com.galdafen.droid.picker.provider.vendor.pixabay.data.PixabayCategory
import com.galdafen.droid.picker.provider.vendor.pixabay.data.PixabayImage
import com.galdafen.droid.picker.provider.vendor.pixabay.data.PixabayResult
import com.galdafen.droid.picker.provider.vendor.pixabay.data.PixabayVideo
import com.galdafen.droid.picker.provider.vendor.pixabay.data.params.Videos
import com.galdafen.droid.picker.provider.vendor.pixabay.request.category.PixabayCategoryRequest
import com.galdafen.droid.picker.provider.vendor.pixabay.request.image.PixabayImageRequest
import com.galdafen.droid.picker.provider.vendor.pixabay.request.params.PixabayCategoryType
import com.galdafen.droid.picker.provider.vendor.pixabay.request.params.PixabayColor
import com.galdafen.droid.picker.provider.vendor.pixabay.request.params.PixabayImageType
import com.galdafen.droid.picker.provider.vendor.pixabay.request.params.PixabayLanguage
import com.galdafen.droid.picker.provider.vendor.pixabay.request.params.PixabayOrder
import com.galdafen.droid.picker.provider.vendor.pixabay.request.params.PixabayVideoType
import com.galdafen.droid.picker.provider.vendor.pixabay.request.video.PixabayVideoRequest
import com.galdafen.droid.picker.provider.vendor.test.data.audio.TestAudio
import com.galdafen.droid.picker.provider.vendor.test.data.collection.TestCollection
import com.galdafen.droid.picker.provider.vendor.test.data.image.TestImage
import com.galdafen.droid.picker.provider.vendor.test.data.video.TestVideo
import com.galdafen.droid.common.permission.data.PermissionResult.PermissionOutcome
import com.galdafen.droid.picker.ui.fragment.permission.utils.PermissionStatus
import com.galdafen.droid.picker.ui.fragment.preview.utils.data.Progress

import mode.SafeSearchMode

import java.util.UUID
import kotlinx.parcelize.parcelableCreator

/**
 * Parcelable.Creator shared by several parcelable types; [kind] selects the type that is read or allocated.
 */
@Suppress("UNCHECKED_CAST")
class TypedParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Nothing here rewinds or skips in the parcel, so a branch that reads one field too many or
     * too few shifts every later read and usually fails in a valueOf or a non-null assertion
     * further down.
     */
    override fun createFromParcel(source: Parcel): Any {
        return when (kind) {
            // Layout: a presence flag for the paging info, then the Uri, then four size-prefixed
            // lists of where pairs, order-by clauses, collections and sample files. For example, a
            // count of 2 makes List call its lambda twice, consuming two elements.
            0 -> LocalMediaFileRequest(
                if (source.readInt() == 0) null
                else parcelableCreator<PagingInfo>().createFromParcel(source),
                source.readParcelable<Uri>(LocalMediaFileRequest::class.java.classLoader),
                (List(source.readInt()) {
                    // The request's own class loader is passed so that readParcelable can resolve
                    // the element classes named in the parcel.
                    source.readParcelable<WhereClause.Pair>(LocalMediaFileRequest::class.java.classLoader)
                }),
                (List(source.readInt()) {
                    source.readParcelable<OrderByClause>(LocalMediaFileRequest::class.java.classLoader)
                }),
                (List(source.readInt()) { parcelableCreator<LocalMediaCollection>().createFromParcel(source) }),
                (List(source.readInt()) {
                    source.readParcelable<SampleLocalMediaFile>(LocalMediaFileRequest::class.java.classLoader)
                })
            )
            // The parcel goes to the constructor before the apply block runs, so whatever the
            // constructor reads comes before start, end, values, step and the snap flag in the
            // layout.
            1 -> SelectionState(source).apply {
                start = source.readFloat()
                end = source.readFloat()
                // readList appends to the new list, taking both the element count and the elements
                // from the parcel.
                values = mutableListOf<Float>().also { source.readList(it, Float::class.java.classLoader) }
                step = source.readFloat()
                // The snap flag is stored as a boolean array and only its first element is used,
                // so a null array or an empty one throws here.
                snapToStep = source.createBooleanArray()!![0]
            }
            // Enums travel as their names; valueOf throws IllegalArgumentException for a name the
            // enum lacks, and the !! throws if the string was null.
            2 -> PixabayCategory(
                PixabayCategoryType.valueOf(source.readString()!!),
                source.readString()
            )
            // Each nullable int takes one read when absent and two when present. For example, the
            // ints 1 then 640 yield 640, while a lone 0 yields null and the next field starts
            // right after it.
            3 -> PixabayImage(
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString()
            )
            // The elements are read as Parcelable media. The cast to MutableList<Media> is
            // unchecked, so a null element is not rejected here.
            4 -> PixabayResult<Media>(
                source.readInt(),
                source.readInt(),
                MutableList(source.readInt()) {
                    // The count read by MutableList fixes the list length before any element is
                    // read, and the two ints before it are consumed first because arguments are
                    // evaluated left to right.
                    source.readParcelable<Media>(PixabayResult::class.java.classLoader)
                } as MutableList<Media>
            )
            // The Videos value sits behind its own presence flag and is read inline by its
            // parcelize creator, so no class name precedes it, unlike the readParcelable calls in
            // other branches.
            5 -> PixabayVideo(
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else parcelableCreator<Videos>().createFromParcel(source),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString()
            )
            // The map is a non-null string followed by a count and that many key and value pairs.
            // LinkedHashMap keeps the written order, a repeated key keeps only its last value, and
            // a null key or value throws.
            6 -> CacheKey(
                source.readString()!!,
                (LinkedHashMap<String, String>().apply {
                    repeat(source.readInt()) { put(source.readString()!!, source.readString()!!) }
                })
            )
            // The direction is a single enum name.
            7 -> DirectionData(PlaybackDirection.valueOf(source.readString()!!))
            // Unlike kind 0, the paging info has no presence flag here, so the writer must always
            // write it.
            8 -> PixabayCategoryRequest(
                parcelableCreator<PagingInfo>().createFromParcel(source),
                if (source.readInt() == 0) null else PixabayCategoryType.valueOf(source.readString()!!)
            )
            // The three enum sets are read into LinkedHashSet, which keeps the written order but
            // collapses repeated names, so a set can end smaller than its count. The two trailing
            // booleans are flag-prefixed: 1 then 0 gives false, and a lone 0 gives null.
            9 -> PixabayImageRequest(
                parcelableCreator<PagingInfo>().createFromParcel(source),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                (LinkedHashSet<PixabayLanguage>().apply {
                    repeat(source.readInt()) { add(PixabayLanguage.valueOf(source.readString()!!)) }
                }),
                (LinkedHashSet<PixabayImageType>().apply {
                    repeat(source.readInt()) { add(PixabayImageType.valueOf(source.readString()!!)) }
                }),
                (LinkedHashSet<PixabayColor>().apply {
                    repeat(source.readInt()) { add(PixabayColor.valueOf(source.readString()!!)) }
                }),
                if (source.readInt() == 0) null else SafeSearchMode.valueOf(source.readString()!!),
                if (source.readInt() == 0) null else PixabayCategoryType.valueOf(source.readString()!!),
                if (source.readInt() == 0) null else PixabayOrder.valueOf(source.readString()!!),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0
            )
            // Any non-zero int counts as granted.
            10 -> PermissionStatus.Internet(source.readInt() != 0)
            11 -> PermissionStatus.Local((List(source.readInt()) {
                // Each outcome is asserted non-null, so a null entry in the list throws here.
                source.readParcelable<PermissionOutcome>(PermissionStatus.Local::class.java.classLoader)!!
            }))
            // Same layout as kind 9, except that video types replace the image-type and color sets
            // and there is no safe-search field.
            12 -> PixabayVideoRequest(
                parcelableCreator<PagingInfo>().createFromParcel(source),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                (LinkedHashSet<PixabayLanguage>().apply {
                    repeat(source.readInt()) { add(PixabayLanguage.valueOf(source.readString()!!)) }
                }),
                (LinkedHashSet<PixabayVideoType>().apply {
                    repeat(source.readInt()) { add(PixabayVideoType.valueOf(source.readString()!!)) }
                }),
                if (source.readInt() == 0) null else PixabayCategoryType.valueOf(source.readString()!!),
                if (source.readInt() == 0) null else PixabayOrder.valueOf(source.readString()!!),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0
            )
            // Two strings, four ints, a UUID read through Java serialization, then two longs;
            // kinds 20 and 23 follow the same layout, with kind 20 carrying only one trailing
            // long.
            13 -> TestAudio(
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readSerializable() as UUID?,
                source.readLong(),
                source.readLong()
            )
            // Two longs, in the order the constructor takes them.
            14 -> Progress(source.readLong(), source.readLong())
            // Nested clauses are read through OrderByClause.CREATOR from the same parcel, so each
            // child consumes its own column, flag and child list before the next child starts, and
            // the depth follows the data.
            15 -> OrderByClause(
                parcelableCreator<Column>().createFromParcel(source),
                source.readInt() != 0,
                (List(source.readInt()) { OrderByClause.CREATOR.createFromParcel(source) })
            )
            // The Uris are copied into an ArrayList after the source-type name is read.
            16 -> SharedContentData(
                SourceType.valueOf(source.readString()!!),
                ArrayList(List(source.readInt()) {
                    source.readParcelable<Uri>(Uri::class.java.classLoader)
                })
            )
            // Two ints, then a string that must not be null.
            17 -> TestCollection(source.readInt(), source.readInt(), source.readString()!!)
            // Positional and named arguments are mixed, but Kotlin evaluates them in the order
            // they appear at the call site, so the parcel is read in exactly this order: two Uris,
            // the exception, the float array, two rects, rotation and sample size.
            18 -> CropResult(
                source.readParcelable<Uri>(Uri::class.java.classLoader),
                source.readParcelable<Uri>(Uri::class.java.classLoader),
                source.readSerializable() as java.lang.Exception?,
                source.createFloatArray()!!,
                cropRect = source.readParcelable<Rect>(Rect::class.java.classLoader),
                wholeImageRect = source.readParcelable<Rect>(Rect::class.java.classLoader),
                rotation = source.readInt(),
                sampleSize = source.readInt()
            )
            // The cropper's options are read by the library's own creator, in the layout its writer uses.
            19 -> parcelableCreator<CropImageOptions>().createFromParcel(source)
            // Same layout as kind 13, but only one long follows the UUID.
            20 -> TestImage(
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readSerializable() as UUID?,
                source.readLong()
            )
            // Only an int of exactly 1 sets isEnabled, whereas the other boolean reads in this
            // class treat any non-zero value as true.
            21 -> SettingsState(source).apply {
                displayName = source.readString()
                selectedWidth = source.readFloat()
                isEnabled = source.readInt() == 1
                position = source.readString()
                count = source.readInt()
                secondaryCount = source.readInt()
            }
            // Two strings, either of which may be null.
            22 -> Column(
                source.readString(),
                source.readString()
            )
            23 -> TestVideo(
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readSerializable() as UUID?,
                source.readLong(),
                source.readLong()
            )
            // The constructor is handed the parcel before the state int is read.
            24 -> SliderState(source).apply {
                state = source.readInt()
            }
            // The operator travels as an enum name. The value follows without a class name, read
            // directly by its CREATOR, so the writer must write it inline as well.
            25 -> BooleanComparison(
                Operator.valueOf(source.readString()!!),
                BooleanValue.CREATOR.createFromParcel(source)
            )
            // Only the operator is stored, with no value after it.
            26 -> EmptyComparison(Operator.valueOf(source.readString()!!))
            27 -> ListBooleanComparison(
                Operator.valueOf(source.readString()!!),
                ListBooleanValue.CREATOR.createFromParcel(source)
            )
            // Any kind outside 0 to 28 reaches the else branch after this one, so a wrong kind is
            // not rejected when the branch is chosen; it surfaces only as a misread parcel.
            28 -> ListNumberComparison(Operator.valueOf(source.readString()!!), ListNumberValue.CREATOR.createFromParcel(source))
            else -> ListStringComparison(Operator.valueOf(source.readString()!!), ListStringValue.CREATOR.createFromParcel(source))
        }
    }

    /**
     * Each kind allocates an array of the same class that createFromParcel builds for it. The cast
     * to Array<Any?> is unchecked and passes at runtime because JVM arrays are covariant, but
     * storing an element of another type in the result would throw ArrayStoreException.
     */
    override fun newArray(size: Int): Array<Any?> {
        return when (kind) {
            0 -> arrayOfNulls<LocalMediaFileRequest>(size)
            1 -> arrayOfNulls<SelectionState>(size)
            2 -> arrayOfNulls<PixabayCategory>(size)
            3 -> arrayOfNulls<PixabayImage>(size)
            4 -> arrayOfNulls<PixabayResult<Media>>(size)
            5 -> arrayOfNulls<PixabayVideo>(size)
            6 -> arrayOfNulls<CacheKey>(size)
            7 -> arrayOfNulls<DirectionData>(size)
            8 -> arrayOfNulls<PixabayCategoryRequest>(size)
            9 -> arrayOfNulls<PixabayImageRequest>(size)
            10 -> arrayOfNulls<PermissionStatus.Internet>(size)
            11 -> arrayOfNulls<PermissionStatus.Local>(size)
            12 -> arrayOfNulls<PixabayVideoRequest>(size)
            13 -> arrayOfNulls<TestAudio>(size)
            14 -> arrayOfNulls<Progress>(size)
            15 -> arrayOfNulls<OrderByClause>(size)
            16 -> arrayOfNulls<SharedContentData>(size)
            17 -> arrayOfNulls<TestCollection>(size)
            18 -> arrayOfNulls<CropResult>(size)
            19 -> arrayOfNulls<CropImageOptions>(size)
            20 -> arrayOfNulls<TestImage>(size)
            21 -> arrayOfNulls<SettingsState>(size)
            22 -> arrayOfNulls<Column>(size)
            23 -> arrayOfNulls<TestVideo>(size)
            24 -> arrayOfNulls<SliderState>(size)
            25 -> arrayOfNulls<BooleanComparison>(size)
            26 -> arrayOfNulls<EmptyComparison>(size)
            27 -> arrayOfNulls<ListBooleanComparison>(size)
            28 -> arrayOfNulls<ListNumberComparison>(size)
            else -> arrayOfNulls<ListStringComparison>(size)
        } as Array<Any?>
    }
}
