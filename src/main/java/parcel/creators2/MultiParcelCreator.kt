/*
 * Rebuilds many unrelated parcelable types from a Parcel through one shared Parcelable.Creator.
 * The integer kind chosen at construction picks both the branch that createFromParcel runs and the
 * element type that newArray allocates. Each branch reads fields strictly by position. Optional
 * values are guarded by a leading int that is 0 for null. Nested objects are handed to other
 * creators, which read from the same parcel position. A parcel must carry the exact field order
 * and null flags a branch expects, or every later read is misaligned.
 */
package parcel.creators2

import android.media.MediaDescription
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import app.dialog.ParcelState
import app.media3.MediaType2
import columns.SelectColumn
import com.galdafen.droid.common.database.query.clause.params.comparison.NumberComparison
import com.galdafen.droid.common.database.query.clause.params.comparison.RawComparison
import com.galdafen.droid.common.database.query.clause.params.comparison.StringComparison
import com.galdafen.droid.common.database.query.clause.params.operator.Operator
import com.galdafen.droid.common.database.query.clause.params.value.BooleanValue
import com.galdafen.droid.common.database.query.clause.params.value.EmptyValue
import com.galdafen.droid.common.database.query.clause.params.value.ListBooleanValue
import com.galdafen.droid.common.database.query.clause.params.value.ListNumberValue
import com.galdafen.droid.common.database.query.clause.params.value.ListStringValue
import com.galdafen.droid.common.database.query.clause.params.value.NumberValue
import com.galdafen.droid.common.database.query.clause.params.value.RawValue
import com.galdafen.droid.common.database.query.clause.params.value.StringValue
import com.galdafen.droid.common.database.query.clause.select.SelectClause
import com.galdafen.droid.picker.provider.paging.data.PagingInfo
import com.galdafen.droid.picker.provider.vendor.test.data.collection.TestCollection
import com.galdafen.droid.picker.provider.vendor.test.request.TestMediaRequest
import com.galdafen.droid.picker.provider.vendor.unsplash.data.UnsplashPhoto
import com.galdafen.droid.picker.provider.vendor.unsplash.data.UnsplashSearchResult
import com.galdafen.droid.picker.provider.vendor.unsplash.data.UnsplashTopic
import com.galdafen.droid.picker.provider.vendor.unsplash.data.params.UnsplashExif
import com.galdafen.droid.picker.provider.vendor.unsplash.data.params.UnsplashLink
import com.galdafen.droid.picker.provider.vendor.unsplash.data.params.UnsplashLocation
import com.galdafen.droid.picker.provider.vendor.unsplash.data.params.UnsplashPreviewPhoto
import com.galdafen.droid.picker.provider.vendor.unsplash.data.params.UnsplashSocial
import com.galdafen.droid.picker.provider.vendor.unsplash.data.params.UnsplashTag
import com.galdafen.droid.picker.provider.vendor.unsplash.data.params.UnsplashUrl
import com.galdafen.droid.picker.provider.vendor.unsplash.data.params.UnsplashUser
import com.galdafen.droid.picker.ui.fragment.utils.capture.CapturedMedia
import java.util.Date
import kotlinx.parcelize.parcelableCreator

/**
 * Nothing checks kind when the creator is built. Any value other than 0 to 28 silently takes the
 * MediaMetadataCompat fallback in both methods.
 */
class MultiParcelCreator(@JvmField val kind: Int) :
    Parcelable.Creator<Any> {

    /**
     * The constants are distinct values from 0 to 28, one per branch. NUMBER_COMPARISON is private
     * while the rest are internal, so code outside the class cannot name it and must pass the
     * literal 0 for that kind.
     */
    companion object {
        private  const val NUMBER_COMPARISON = 0
        internal  const val RAW_COMPARISON = 1
        internal  const val STRING_COMPARISON = 2
        internal const val TEST_MEDIA_REQUEST = 3
        internal  const val BOOLEAN_VALUE = 4
        internal  const val EMPTY_VALUE = 5
        internal  const val LIST_BOOLEAN_VALUE = 6
        internal const val LIST_NUMBER_VALUE = 7
        internal  const val LIST_STRING_VALUE = 8
        internal const val NUMBER_VALUE = 9
        internal  const val RAW_VALUE = 10
        internal  const val STRING_VALUE = 11
        internal  const val PARCEL_STATE = 12
        internal  const val UNSPLASH_PHOTO = 13
        internal  const val UNSPLASH_SEARCH_RESULT = 14
        internal  const val UNSPLASH_TOPIC = 15
        internal  const val SELECT_CLAUSE = 16
        internal const val MEDIA_TYPE = 17
        internal  const val UNSPLASH_EXIF = 18
        internal  const val UNSPLASH_LINK = 19
        internal  const val UNSPLASH_PREVIEW_PHOTO = 20
        internal  const val UNSPLASH_SOCIAL = 21
        internal const val UNSPLASH_TAG = 22
        internal  const val UNSPLASH_URL = 23
        internal const val UNSPLASH_USER = 24
        internal  const val CAPTURED_IMAGE = 25
        internal  const val CAPTURED_VIDEO = 26
        internal const val MEDIA_ITEM = 27
        internal  const val MEDIA_DESCRIPTION = 28
    }

    /**
     * Every branch except MEDIA_DESCRIPTION asserts source with !!, so a null parcel throws
     * NullPointerException there. Fields are consumed in declaration order, so argument order
     * inside each constructor call is part of the format.
     */
    override fun createFromParcel(source: Parcel?): Any? {
        return when(kind){
             // The operator travels as its enum name and is restored with valueOf, so an unknown
             // or null name throws. The value object follows inline with no null flag, so it is
             // always expected to be present.
             NUMBER_COMPARISON -> NumberComparison(Operator.valueOf(source!!.readString()!!) , NumberValue.CREATOR.createFromParcel(source))

            // This has the same layout as the number comparison: an operator name followed by an
            // inline RawValue.
            RAW_COMPARISON -> RawComparison(Operator.valueOf(source!!.readString()!!) , RawValue.CREATOR.createFromParcel(source))

            // This has the same layout again, with a StringValue after the operator name.
            STRING_COMPARISON ->StringComparison(Operator.valueOf(source!!.readString()!!) , StringValue.CREATOR.createFromParcel(source))

            // Each optional field is preceded by a flag int, while the third field is a plain int.
            // For example, ints 0, 1, long 42, int 5, int 0 give a null paging info, id 42, value
            // 5 and a null collection.
            TEST_MEDIA_REQUEST -> {
                TestMediaRequest(
                    if (source!!.readInt() == 0) null else parcelableCreator<PagingInfo>().createFromParcel(
                        source
                    ),
                    if (source.readInt() == 0) null else source.readLong(),
                    source.readInt(),
                    if (source.readInt() == 0) null else TestCollection.CREATOR.createFromParcel(
                        source
                    )
                )
            }

            // The boolean is stored as an int where any nonzero value means true. It is followed
            // by two nullable strings, the same trailing pair the list and scalar value kinds
            // read.
            BOOLEAN_VALUE -> {
                BooleanValue(
                    source!!.readInt() != 0, //Boolean
                    source!!.readString(), //String?
                    source!!.readString() //String?
                )
            }

            EMPTY_VALUE -> {
                 // The int is read and discarded only so that the parcel position advances past
                 // the slot this kind occupies.
                 source!!.readInt()
                EmptyValue()
            }

            LIST_BOOLEAN_VALUE ->
                {
                    // The element count is read before the list is created. Zero gives an empty
                    // list, and a negative count makes the ArrayList constructor throw
                    // IllegalArgumentException.
                    val size = source!!.readInt()
                    val list = ArrayList<Boolean>(size)
                    for (i in 0 until size){
                        list.add(source!!.readInt() != 0)
                    }
                    // The two trailing strings come after all elements, so the element count must
                    // be exact for them to line up.
                    ListBooleanValue(list, source!!.readString(), source!!.readString())
                }

            // Elements are read through readSerializable, so each stored number must be
            // Serializable; an element that is not a Number throws ClassCastException.
            LIST_NUMBER_VALUE -> {
                val size = source!!.readInt()
                val list = ArrayList<Number>(size)
                for (i in 0 until size){
                    list.add(source!!.readSerializable() as Number)
                }
                ListNumberValue(list!!,  source!!.readString(), source!!.readString())
            }

            LIST_STRING_VALUE -> {
                // createStringArrayList reads its own length prefix. A written null list comes
                // back null and fails the !! assertion.
                val  list =source!!.createStringArrayList()
                ListStringValue(list!!,  source!!.readString(), source!!.readString())
            }

            // The number is cast to a non-null Number, so a stored null or a non-Number
            // serializable fails the cast.
            NUMBER_VALUE -> {
                NumberValue(
                    source!!.readSerializable() as Number, //Number
                    source!!.readString(), //String?
                    source!!.readString() //String?
                )
            }

            // Only the first string is required, and a null there throws through !!. The other two
            // may be null.
            RAW_VALUE -> {
                RawValue(
                    source!!.readString()!!, //String
                    source!!.readString(), //String?
                    source!!.readString() //String?
                )
            }

            // This has the same three-string layout as RAW_VALUE and the same rule that the first
            // string is required.
            STRING_VALUE -> {
                StringValue(
                    source!!.readString()!!, //String
                    source!!.readString(), //String?
                    source!!.readString() //String?
                )
            }

            PARCEL_STATE -> {
                // ParcelState consumes its own fields from the parcel first. The two extra ints
                // must be read after it, in this order.
                val state = ParcelState(source!!)
                state.orientation = source.readInt()
                // Only an int of exactly 1 gives true, unlike the != 0 booleans elsewhere, so a
                // stored 2 reads as false.
                state.animationEnd = source.readInt() == 1
                state
            }
             // Nullable ints and booleans each take a flag int followed by a value int. For
             // example, ints 1, 0 give false, while a single 0 gives null and consumes only one
             // int. The four strings without a flag are asserted non-null, and the three dates may
             // be null.
             UNSPLASH_PHOTO -> {
                UnsplashPhoto(
                     source!!.readString()!!,
                    source.readSerializable() as Date?,  //nullable
                    source.readSerializable() as Date?,  //nullable
                    source.readSerializable() as Date?,  //nullable
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt() != 0,
                    if (source.readInt() == 0) null else source.readInt() != 0,
                    source.readString()!!,
                    source.readString()!!,
                    if (source.readInt() == 0) null else UnsplashExif.CREATOR.createFromParcel(
                        source
                    ),
                    if (source.readInt() == 0) null else UnsplashLocation.CREATOR.createFromParcel(
                        source
                    ),
                    if (source.readInt() == 0) null else ArrayList<UnsplashTag>().apply {
                        // The list's presence flag has already been read. Next comes a count and
                        // then that many tags, each inline with no per-item null flag.
                        val size = source.readInt()
                        for (i in 0 until size){
                                add(UnsplashTag.CREATOR.createFromParcel(source))
                        }
                    },
                    if (source.readInt() == 0) null else UnsplashUrl.CREATOR.createFromParcel(
                        source
                    ),
                    if (source.readInt() == 0) null else UnsplashLink.CREATOR.createFromParcel(
                        source
                    ),
                    if (source.readInt() == 0) null else UnsplashUser.CREATOR.createFromParcel(
                        source
                    )
                )
            }

            // The two counts are plain ints and the photo list has no presence flag, so the list
            // is always created, empty when the stored size is 0.
            UNSPLASH_SEARCH_RESULT ->{
               UnsplashSearchResult(
                   source!!.readInt()!!, //Int,
                   source.readInt()!!, //Int,
                   ArrayList<UnsplashPhoto>().apply {
                        val size = source.readInt()
                       for (i in 0 until size){
                            // Each photo is read by the photo creator inline, so every element
                            // must use the full UNSPLASH_PHOTO layout.
                            add(UnsplashPhoto.CREATOR.createFromParcel(source))
                       }
                   }
               )
            }

            // Four required strings come first, then three nullable dates and one date cast to
            // non-null, so a null there fails. The run blocks read from the same source, and the
            // flag-then-value pattern gives a nullable boolean and a nullable int. A nullable
            // string and four flagged optional parts follow.
            UNSPLASH_TOPIC -> {
               UnsplashTopic(
                   source!!.readString()!!,
                   source.readString()!!,
                   source.readString()!!,
                   source.readString()!!,
                   source.readSerializable() as Date?,  //nullable
                   source.readSerializable() as Date?,  //nullable
                   source.readSerializable() as Date?,  //nullable
                   source.readSerializable() as Date,
                   source.run { if (source.readInt() == 0) null else source.readInt() != 0 }, //boolean
                   source.run { if (source.readInt() == 0) null else source.readInt() }, //nullable int
                   source.readString(),
                   if (source.readInt() == 0) null else UnsplashLink.CREATOR.createFromParcel(
                       source
                   ),
                   if (source.readInt() == 0) null else ArrayList<UnsplashUser>().apply {
                       // Users are read one after another with no per-item flag, after the count
                       // that follows the list's presence flag.
                       val size = source.readInt()
                       for (i in 0 until size) {
                           add(UnsplashUser.CREATOR.createFromParcel(source))
                       }
                   },
                   if (source.readInt() == 0) null else UnsplashPhoto.CREATOR.createFromParcel(
                       source
                   ),
                   if (source.readInt() == 0) null else ArrayList<UnsplashPreviewPhoto>().apply {
                       // Preview photos follow the same count-then-items pattern and must match
                       // the UNSPLASH_PREVIEW_PHOTO layout.
                       val size = source.readInt()
                       for (i in 0 until size) {
                           add(UnsplashPreviewPhoto.CREATOR.createFromParcel(source))
                       }
                   })

            }

            // Each entry is read with readParcelable, so the parcel carries each entry's class
            // name and any SelectColumn type can be rebuilt using this class's loader.
            SELECT_CLAUSE -> {
                        SelectClause(
                            ArrayList<SelectColumn>().apply {
                                val size = source!!.readInt()
                                for (i in 0 until size){
                                    // A null entry fails the !! assertion, so every column written
                                    // must be non-null.
                                    add(source.readParcelable<SelectColumn>(SelectClause::class.java.classLoader)!!)
                                }
                            }
                        )
            }

            MEDIA_TYPE -> {
                    // valueOf returns the existing enum constant instead of a new object, and an
                    // unknown name throws IllegalArgumentException.
                    MediaType2.valueOf(source!!.readString()!!)
            }

            UNSPLASH_EXIF -> {
                   // All seven strings are read without !!, so each may be null. readString
                   // carries its own null marker, so no flag int is needed.
                   UnsplashExif(
                    source!!.readString(), //String
                    source!!.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }

            UNSPLASH_LINK -> {
                // Seven nullable strings follow with no flags or nested objects.
                UnsplashLink(
                    source!!.readString(),
                    source.readString(),
                   source.readString(),
                   source.readString(),
                   source.readString(),
                   source.readString(),
                   source.readString()
                )
            }

            UNSPLASH_PREVIEW_PHOTO -> {
                   // A required id comes first, then two nullable dates and a flagged optional
                   // url. There is no further field after the url.
                   UnsplashPreviewPhoto(
                    source!!.readString()!!, //String,
                    source.readSerializable() as Date?,   //nullable
                    source.readSerializable() as Date?,   //nullable
                    if (source.readInt() == 0) null else UnsplashUrl.CREATOR.createFromParcel(
                        source
                    ),

                )
            }

            UNSPLASH_SOCIAL -> {
                    // Four nullable strings follow, read in constructor order.
                    UnsplashSocial(
                    source!!.readString(),
                    source.readString(),
                   source.readString(),
                   source.readString()
                )
            }

            UNSPLASH_TAG -> {
                    // A single required string is read, so a null fails the assertion.
                    UnsplashTag(
                    source!!.readString()!!
                )
            }

            UNSPLASH_URL -> {
                    // Eight nullable strings follow. Their count must match what was written, or
                    // following fields shift.
                    UnsplashUrl(
                    source!!.readString(),
                   source.readString(),
                   source.readString(),
                   source.readString(),
                   source.readString(),
                   source.readString(),
                   source.readString(),
                   source.readString()
                )
            }

            UNSPLASH_USER -> {
               // Three of the strings are asserted non-null. Then come three flagged nullable
               // ints, two flagged nullable booleans and three flagged nested objects, each using
               // the 0-means-null rule.
               UnsplashUser(
                   source!!.readString()!!, //String
                   source.readSerializable() as Date?,   //nullable
                   source.readString()!!, //String
                   source.readString(),
                   source.readString(),
                   source.readString(), //String
                   source.readString()!!, //String
                   source.readString(),
                   source.readString(),
                   source.readString(),
                   source.readString(),
                   if (source.readInt() == 0) null else source.readInt(),
                   if (source.readInt() == 0) null else source.readInt(),
                   if (source.readInt() == 0) null else source.readInt(), //nullable
                   if (source.readInt() == 0) null else source.readInt() != 0,
                   if (source.readInt() == 0) null else source.readInt() != 0,
                   if (source.readInt() == 0) null else UnsplashLink.CREATOR.createFromParcel(
                       source
                   ),
                   if (source.readInt() == 0) null else UnsplashUrl.CREATOR.createFromParcel(
                       source
                   ),
                   if (source.readInt() == 0) null else UnsplashSocial.CREATOR.createFromParcel(
                       source
                   )
               )
            }

            CAPTURED_IMAGE -> {
                   CapturedMedia.Image(
                    source!!.readParcelable<Uri>(CapturedMedia.Image::class.java.classLoader),
                    source.readString()!!, //String
                    source.readString()!!, //String
                    source.readString()!!, //String
                   source.readSerializable() as Date, //Date
                    source.readInt() != 0//Boolean
                )
            }

            CAPTURED_VIDEO -> {
                 // This has the same layout as CAPTURED_IMAGE. Only the class that is built
                 // differs.
                 CapturedMedia.Video (
                    source!!.readParcelable<Uri>(CapturedMedia.Video::class.java.classLoader),
                     source!!.readString()!!, //String
                     source!!.readString()!!, //String
                     source!!.readString()!!, //String
                     source!!.readSerializable() as Date, //Date
                     source!!.readInt() != 0
                 )
            }

            // The whole parcel is handed to the library creator, which defines this layout itself.
            MEDIA_ITEM -> MediaBrowserCompat.MediaItem.CREATOR.createFromParcel(source!!)

            MEDIA_DESCRIPTION -> {
                // This reads a framework MediaDescription and converts it into the compat form by
                // copying each field into a builder.
                val o  = MediaDescription.CREATOR.createFromParcel(source)
                if (o != null) {
                    val description = o
                    val id: String? = description.getMediaId()
                    val title = description.getTitle()
                    val subtitle = description.getSubtitle()
                    val desc = description.getDescription()
                    val icon = description.getIconBitmap()
                    val iconUri = description.getIconUri()
                    var bundle = description.getExtras()
                    // The media URI may be carried inside the extras bundle
                    var mediaUri =  bundle?.run {
                        // The loader is set before the first lookup because reading a parcelable
                        // out of a bundle unparcels its contents with the bundle's loader.
                        setClassLoader(android.support.v4.media.session.a_2::class.java.classLoader)
                        getParcelable<Parcelable>("android.support.v4.media.description.MEDIA_URI") as Uri?
                    }


                    if (mediaUri != null) {
                        // With exactly two keys, the extras held only the URI and the flag, so
                        // they become null. Otherwise both helper keys are removed, so {MEDIA_URI,
                        // "x"} keeps only "x" for the caller.
                        if (bundle!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && bundle.size() == 2) {
                            bundle = null
                        } else {
                            bundle!!.remove("android.support.v4.media.description.MEDIA_URI")
                            bundle.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        }
                    }
                    if (mediaUri == null) {
                        // This fallback runs only when the extras carried no URI, so a URI in the
                        // extras takes priority over the description's own field.
                        mediaUri = description.getMediaUri() as Uri?
                    }
                    // Because the helper keys were stripped, the resulting description carries the
                    // URI only in its media URI field and not in its extras.
                    val description2 = MediaDescriptionCompat.Builder().setMediaId(id).setTitle(title).setSubtitle(subtitle).setDescription(desc).setIconBitmap(icon).setIconUri(iconUri).setExtras(bundle).setMediaUri(mediaUri).build()
                    // The compat object rebuilds its framework instance when first asked for it.
                    description2
                } else {
                    // A null from the framework creator passes through unchanged as a null result.
                    null
                }

            }

            else -> {
               // This catches every kind not listed above, including out-of-range values, and
               // treats the parcel as media metadata.
               MediaMetadataCompat.CREATOR.createFromParcel(source!!)
            }
        }

    }

    /**
     * Each kind maps to an array of its own element type, filled with nulls and of the requested
     * length, so a negative size throws NegativeArraySizeException. Any unmatched kind gives a
     * MediaMetadataCompat array, mirroring the createFromParcel fallback.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when(kind){
            NUMBER_COMPARISON -> arrayOfNulls<NumberComparison>(size)

            RAW_COMPARISON -> arrayOfNulls<RawComparison>(size)

            STRING_COMPARISON -> arrayOfNulls<StringComparison>(size)

            TEST_MEDIA_REQUEST -> arrayOfNulls<TestMediaRequest>(size)

            BOOLEAN_VALUE -> arrayOfNulls<BooleanValue>(size)

            EMPTY_VALUE -> arrayOfNulls<EmptyValue>(size)

            LIST_BOOLEAN_VALUE -> arrayOfNulls<ListBooleanValue>(size)

            LIST_NUMBER_VALUE -> arrayOfNulls<ListNumberValue>(size)

            LIST_STRING_VALUE -> arrayOfNulls<ListStringValue>(size)

            NUMBER_VALUE -> arrayOfNulls<NumberValue>(size)

            RAW_VALUE -> arrayOfNulls<RawValue>(size)

            STRING_VALUE -> arrayOfNulls<StringValue>(size)

            PARCEL_STATE -> arrayOfNulls<ParcelState>(size)

            UNSPLASH_PHOTO -> arrayOfNulls<UnsplashPhoto>(size)

            UNSPLASH_SEARCH_RESULT -> arrayOfNulls<UnsplashSearchResult>(size)

            UNSPLASH_TOPIC -> arrayOfNulls<UnsplashTopic>(size)

            SELECT_CLAUSE -> arrayOfNulls<SelectClause>(size)

            // The element type is the enum itself, matching the shared constant that
            // createFromParcel returns.
            MEDIA_TYPE -> arrayOfNulls<MediaType2>(size)

            UNSPLASH_EXIF -> arrayOfNulls<UnsplashExif>(size)

            UNSPLASH_LINK -> arrayOfNulls<UnsplashLink>(size)

            UNSPLASH_PREVIEW_PHOTO -> arrayOfNulls<UnsplashPreviewPhoto>(size)

            UNSPLASH_SOCIAL -> arrayOfNulls<UnsplashSocial>(size)

            UNSPLASH_TAG -> arrayOfNulls<UnsplashTag>(size)

            UNSPLASH_URL -> arrayOfNulls<UnsplashUrl>(size)

            UNSPLASH_USER ->arrayOfNulls<UnsplashUser>(size)

            CAPTURED_IMAGE -> arrayOfNulls<CapturedMedia.Image>(size)

            CAPTURED_VIDEO -> arrayOfNulls<CapturedMedia.Video>(size)

            MEDIA_ITEM -> arrayOfNulls<MediaBrowserCompat.MediaItem>(size)

            // The array type is the compat class, because the MEDIA_DESCRIPTION branch returns the
            // converted MediaDescriptionCompat and not the framework object it read.
            MEDIA_DESCRIPTION ->arrayOfNulls<MediaDescriptionCompat>(size)

            else -> arrayOfNulls<MediaMetadataCompat>(size)
        }

    }

}
