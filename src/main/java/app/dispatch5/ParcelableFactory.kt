/*
 * Rebuilds many unrelated Parcelable types from a Parcel, and each creator instance handles one
 * type, chosen by the integer kind fixed at construction. createFromParcel branches on kind in one
 * of two ways. Positional branches read raw values in a fixed order that must match the writer
 * exactly. Tagged branches read a length-bounded object through ParcelReader, where each field
 * header carries its id and unknown ids are skipped. newArray branches on the same kind, so the
 * array element class matches what createFromParcel returns for that kind, and any kind outside
 * 0..28 falls to the else branches, which read and allocate LabelInfo.
 */
package app.dispatch5

import action.ActionInfo
import editoption.AlignMode
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import app.borders.BorderData
import app.editor.adjustment.AdjustmentData
import app.editpage.helpers.EditActivityData
import app.media3.MediaType2
import app.dispatch5.MediaType2 as ScaleType
import app.playback.PlaybackDirection
import background.BackgroundData
import badge.ViewState
import canvas.CanvasData
import com.galdafen.droid.common.network.data.Progress
import com.galdafen.droid.common.network.data.Status
import com.galdafen.droid.common.permission.data.Permission
import com.galdafen.droid.common.permission.data.PermissionResult
import com.galdafen.droid.picker.provider.collector.result.MediaResult
import com.galdafen.droid.picker.provider.media.Media
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import flags.BinderFlagParcel
import flags.FlagParcel
import java.util.Locale
import label.LabelInfo
import safeparcel.ParcelReader
import savedstate.CounterState
import savedstate.ParcelStateHolder
import target.ActionTarget
import textstyle.TextStyle
import title.TitleInfo

/** Parcelable creator shared by several types; [kind] selects the type that is read. */
class ParcelableFactory(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Positional branches carry no field markers, so reading one value too many or too few shifts
     * every later read. Lists are written as a count followed by that many items; a count of 0
     * makes repeat run nothing and gives an empty list.
     */
    override fun createFromParcel(p: Parcel): Any = when (kind) {
        0 -> {
            // The !! makes a null leading string throw NullPointerException instead of building
            // ExtractionData.
            val s0 = p.readString()!!
            val listSize = p.readInt()
            // The capacity is the count just read, so a count of 3 followed by ints 4, 5, 6 gives
            // [4, 5, 6]; a negative count makes the ArrayList constructor throw
            // IllegalArgumentException.
            val list = ArrayList<Int>(listSize).apply {
                repeat(listSize) { add(p.readInt()) }
            }
            // x and y come after the list even though the constructor takes them first, so the
            // order in the stream is string, list, x, y.
            val x = p.readInt()
            val y = p.readInt()
            ExtractionData(x, y, s0, list)
        }
        1 -> {
            // MediaType2.CREATOR consumes its own fields here, before the count of baseItems is
            // read.
            val source = MediaType2.CREATOR.createFromParcel(p)
            val baseItemsSize = p.readInt()
            val baseItems = ArrayList<Uri?>(baseItemsSize).apply {
                // A null entry is kept as null because the element type is Uri?.
                repeat(baseItemsSize) { add(p.readParcelable(Uri::class.java.classLoader)) }
            }
            // A nonzero int marks the list as present and is followed by a count; zero means
            // nothing more is read and the field is null rather than empty. Flag 1, count 2 and
            // two Uris give a two-element list.
            val hasHlsVariantsList = p.readInt()
            val hlsVariantsList: ArrayList<Uri?>? = if (hasHlsVariantsList != 0) {
                val hlsVariantsListSize = p.readInt()
                ArrayList<Uri?>(hlsVariantsListSize).apply {
                    repeat(hlsVariantsListSize) { add(p.readParcelable(Uri::class.java.classLoader)) }
                }
            } else {
                null
            }
            val hlsMasterPlaylistUrl = p.readString()
            val intValuesSize = p.readInt()
            val intValues = ArrayList<Int>(intValuesSize).apply {
                repeat(intValuesSize) { add(p.readInt()) }
            }
            val percentagePerVideo = p.readInt()
            val encryptionType = p.readInt()
            val encryptionValue = p.readFloat()
            // Nullable scalars use the same presence int: ints 1 then long 500 give 500, while a 0
            // gives null and the next read is frameInterval's own presence int.
            val encryptionVersion: Long? =
                if (p.readInt() != 0) p.readLong() else null
            val frameInterval: Long? =
                if (p.readInt() != 0) p.readLong() else null
            val segmentsLimit: Int? =
                if (p.readInt() != 0) p.readInt() else null
            val maximumSegments: Int? =
                if (p.readInt() != 0) p.readInt() else null
            val selectedLanguage: PlaybackDirection? =
                if (p.readInt() != 0) PlaybackDirection.valueOf(p.readString()!!) else null
            // Booleans are sent as ints, and any nonzero value reads as true.
            val isAudioOnlyEnabled = p.readInt() != 0
            val isHlsEnable = p.readInt() != 0
            InputInfo(source, baseItems, hlsVariantsList, hlsMasterPlaylistUrl, intValues, percentagePerVideo, encryptionType, encryptionValue, encryptionVersion, frameInterval, segmentsLimit, maximumSegments, selectedLanguage, isAudioOnlyEnabled, isHlsEnable)
        }
        2 -> {
            // The scale type is resolved by name with valueOf, so renaming a constant breaks
            // reading parcels written with the old name.
            val scaleType = ScaleType.valueOf(p.readString()!!)
            val paintedSize = p.readInt()
            val painted = ArrayList<Uri>(paintedSize).apply {
                // Unlike the Uri lists of kind 1, a null entry here throws on !!, so every element
                // of painted must be non-null.
                repeat(paintedSize) { add(p.readParcelable<Uri>(Uri::class.java.classLoader)!!) }
            }
            val mirrorKey = p.readString()
            val recentSize = p.readInt()
            val recent = ArrayList<Int>(recentSize).apply {
                repeat(recentSize) { add(p.readInt()) }
            }
            val focusIndex = p.readInt()
            val visibility = p.readInt()
            val floatValue = p.readFloat()
            // The last four values use the presence-int pattern of kind 1, each read only when its
            // flag is nonzero.
            val cornerRadius: Long? =
                if (p.readInt() != 0) p.readLong() else null
            val placement: Long? =
                if (p.readInt() != 0) p.readLong() else null
            val startX: Int? =
                if (p.readInt() != 0) p.readInt() else null
            val endX: Int? =
                if (p.readInt() != 0) p.readInt() else null
            ItemQuery(scaleType, painted, mirrorKey, recent, focusIndex, visibility, floatValue, cornerRadius, placement, startX, endX)
        }
        3 -> {
            // EditActivityData is fully positional: two AlignMode values behind presence ints and
            // sent by name, one plain int in fourth, and int-encoded booleans for the rest.
            val hasCapsule = p.readInt() != 0
            val first: AlignMode? =
                if (p.readInt() != 0) AlignMode.valueOf(p.readString()!!) else null
            val second: AlignMode? =
                if (p.readInt() != 0) AlignMode.valueOf(p.readString()!!) else null
            val third = p.readInt() != 0
            val fourth = p.readInt()
            val hasLayer4 = p.readInt() != 0
            val layer5 = p.readInt() != 0
            val layer6 = p.readInt() != 0
            val layer7 = p.readInt() != 0
            val layer8 = p.readInt() != 0
            val layer9 = p.readInt() != 0
            EditActivityData(hasCapsule, first, second, third, fourth, hasLayer4, layer5, layer6, layer7, layer8, layer9)
        }
        4 -> {
            // Five floats in constructor order; writer and reader must agree on both their count
            // and their order.
            val floatValue = p.readFloat()
            val volumeLevel = p.readFloat()
            val playbackSpeed = p.readFloat()
            val endTime = p.readFloat()
            val layer5 = p.readFloat()
            AdjustmentData(floatValue, volumeLevel, playbackSpeed, endTime, layer5)
        }
        5 -> {
            // Tagged format: readObjectEnd gives the position where this object's data stops, and
            // the loop reads field headers until the parcel position reaches it. A missing field 1
            // leaves layer1 at its default false.
            val objectEnd = ParcelReader.readObjectEnd(p)
            var layer1 = false
            while (p.dataPosition() < objectEnd) {
                // The low 16 bits of each field header hold the field id.
                val header = p.readInt()
                // toChar keeps the low 16 bits of the header, which is the id compared here; ids
                // this reader does not know go to skipField, so extra fields from a writer do not
                // stop reading.
                when (header.toChar()) {
                    '\u0001' -> layer1 = ParcelReader.readBoolean(p, header)
                    else -> ParcelReader.skipField(p, header)
                }
            }
            // After the last field, checkObjectEnd is handed the end position that was computed
            // before the loop.
            ParcelReader.checkObjectEnd(p, objectEnd)
            FlagParcel(layer1)
        }
        6 -> {
            // Same tagged loop; the binder fields 2 and 3 stay null when their ids are absent.
            val objectEnd = ParcelReader.readObjectEnd(p)
            var layer1 = false
            var layer2: IBinder? = null
            var layer3: IBinder? = null
            while (p.dataPosition() < objectEnd) {
                val header = p.readInt()
                when (header.toChar()) {
                    '\u0001' -> layer1 = ParcelReader.readBoolean(p, header)
                    '\u0002' -> layer2 = ParcelReader.readBinder(p, header)
                    '\u0003' -> layer3 = ParcelReader.readBinder(p, header)
                    else -> ParcelReader.skipField(p, header)
                }
            }
            ParcelReader.checkObjectEnd(p, objectEnd)
            BinderFlagParcel(layer1, layer2, layer3)
        }
        7 -> {
            // Two longs in order, current bytes and then total bytes, with no presence flag.
            val currentBytes = p.readLong()
            val totalBytes = p.readLong()
            Progress(currentBytes, totalBytes)
        }
        8 -> {
            // The failure is a Java-serialized object; the cast throws if the value read is null
            // or is not a Throwable.
            val path = p.readSerializable() as Throwable
            Status.Failed(path)
        }
        9 -> {
            // The Uri is loaded with Status.Success's class loader and must be non-null, or !!
            // throws.
            val target = p.readParcelable<Uri>(Status.Success::class.java.classLoader)!!
            Status.Success(target)
        }
        10 -> {
            // Same layout as kind 8; the type argument is Nothing because a failure carries no
            // result value.
            val path = p.readSerializable() as Throwable
            MediaResult.Failure<Nothing>(path)
        }
        11 -> {
            // The layout is bucketId, a counted list of Media in which every entry must be
            // non-null, and then a Bundle read with MediaResult.Success's class loader.
            val bucketId = p.readInt()
            val pathsSize = p.readInt()
            val paths = ArrayList<Media>(pathsSize).apply {
                repeat(pathsSize) { add(p.readParcelable(MediaResult.Success::class.java.classLoader)!!) }
            }
            val relativePath = p.readBundle(MediaResult.Success::class.java.classLoader)
            MediaResult.Success(bucketId, paths, relativePath)
        }
        12 -> {
            // Each default set here (alpha 255, the three -2 values and isVisible true) is
            // overwritten by a read later in this branch, so the returned object always holds the
            // parcel's values.
            val viewState = ViewState(0)
            viewState.alpha = 255
            viewState.number = -2
            viewState.maxCharacterCount = -2
            viewState.maxNumber = -2
            viewState.isVisible = true
            viewState.badgeResId = p.readInt()
            // Nullable Int fields travel as serialized objects so that null survives; the cast as
            // Int? accepts null and throws on any other type.
            viewState.backgroundColor = p.readSerializable() as Int?
            viewState.badgeTextColor = p.readSerializable() as Int?
            viewState.badgeTextAppearanceResId = p.readSerializable() as Int?
            viewState.badgeShapeAppearanceResId = p.readSerializable() as Int?
            viewState.badgeShapeAppearanceOverlayResId = p.readSerializable() as Int?
            viewState.badgeWithTextShapeAppearanceResId = p.readSerializable() as Int?
            viewState.badgeWithTextShapeAppearanceOverlayResId = p.readSerializable() as Int?
            viewState.alpha = p.readInt()
            // Text, counts and content descriptions are read directly; strings may be null, while
            // the ints cannot be.
            viewState.text = p.readString()
            viewState.number = p.readInt()
            viewState.maxCharacterCount = p.readInt()
            viewState.maxNumber = p.readInt()
            viewState.contentDescriptionForText = p.readString()
            viewState.contentDescriptionNumberless = p.readString()
            viewState.contentDescriptionQuantityStrings = p.readInt()
            // Gravity, the offsets and the paddings repeat the serialized nullable-Int pattern,
            // isVisible is read as Boolean? and replaces the true set above, and numberLocale is a
            // serialized Locale.
            viewState.badgeGravity = p.readSerializable() as Int?
            viewState.horizontalOffsetWithoutText = p.readSerializable() as Int?
            viewState.verticalOffsetWithoutText = p.readSerializable() as Int?
            viewState.horizontalOffsetWithText = p.readSerializable() as Int?
            viewState.verticalOffsetWithText = p.readSerializable() as Int?
            viewState.additionalHorizontalOffset = p.readSerializable() as Int?
            viewState.additionalVerticalOffset = p.readSerializable() as Int?
            viewState.largeFontVerticalOffsetAdjustment = p.readSerializable() as Int?
            viewState.badgeHorizontalPadding = p.readSerializable() as Int?
            viewState.badgeVerticalPadding = p.readSerializable() as Int?
            viewState.isVisible = p.readSerializable() as Boolean?
            viewState.numberLocale = p.readSerializable() as Locale?
            viewState.autoAdjustToWithinGrandparentBounds = p.readSerializable() as Boolean?
            viewState
        }
        13 -> {
            // A permission set is a count followed by strings. LinkedHashSet keeps first-seen
            // order and drops repeats, so "a", "b", "a" gives a set of size 2, and a null string
            // throws on !!.
            val audioSize = p.readInt()
            val audio = LinkedHashSet<String>(audioSize).apply {
                repeat(audioSize) { add(p.readString()!!) }
            }
            Permission.Audios(audio)
        }
        14 -> {
            // Same count-then-strings layout as Audios.
            val notificationSize = p.readInt()
            val notification = LinkedHashSet<String>(notificationSize).apply {
                repeat(notificationSize) { add(p.readString()!!) }
            }
            Permission.Notification(notification)
        }
        15 -> {
            // Same count-then-strings layout, read into Permission.Photos.
            val photosSize = p.readInt()
            val photos = LinkedHashSet<String>(photosSize).apply {
                repeat(photosSize) { add(p.readString()!!) }
            }
            Permission.Photos(photos)
        }
        16 -> {
            // Same count-then-strings layout, read into Permission.Videos.
            val videosSize = p.readInt()
            val videos = LinkedHashSet<String>(videosSize).apply {
                repeat(videosSize) { add(p.readString()!!) }
            }
            Permission.Videos(videos)
        }
        17 -> {
            // Each result keeps the Permission it answers, so a null item fails on !!.
            val item = p.readParcelable<Permission>(PermissionResult.Denied::class.java.classLoader)!!
            PermissionResult.Denied(item)
        }
        18 -> {
            // Granted uses the same single-Permission layout as Denied, with its own class loader.
            val item = p.readParcelable<Permission>(PermissionResult.Granted::class.java.classLoader)!!
            PermissionResult.Granted(item)
        }
        19 -> {
            // PartialGranted also wraps exactly one non-null Permission.
            val item = p.readParcelable<Permission>(PermissionResult.PartialGranted::class.java.classLoader)!!
            PermissionResult.PartialGranted(item)
        }
        20 -> {
            // The order is a float, an optional int array behind a presence int, a nullable Uri,
            // and then a nullable int behind its own presence int.
            val x = p.readFloat()
            val dashes: Array<Int?>? = if (p.readInt() != 0) {
                val dashesSize = p.readInt()
                // Every slot is filled from readInt, which never returns null, so requireNoNulls
                // on this array cannot fail.
                val dashesValues = arrayOfNulls<Int>(dashesSize).apply {
                    for (i in indices) set(i, p.readInt())
                }
                dashesValues
            } else null
            // The Uri has no presence flag of its own and may be null.
            val pathUri = p.readParcelable<Uri>(BackgroundData::class.java.classLoader)
            val pathEffectScale: Int? = if (p.readInt() != 0) p.readInt() else null
            // requireNoNulls turns Array<Int?> into Array<Int> when dashes exist, and a null array
            // passes through the safe call as null.
            BackgroundData(x, dashes?.requireNoNulls(), pathUri, pathEffectScale)
        }
        21 -> {
            val objectEnd = ParcelReader.readObjectEnd(p)
            // These defaults stand for any field whose id does not appear: false, null, 0.0f and
            // 0.
            var bold = false
            var italic = false
            var textDecoration: String? = null
            var strikethrough = false
            var textScale = 0.0f
            var textAlign = 0
            var removeLink = false
            var capitalized = false
            var applyBackgroundColor = false
            while (p.dataPosition() < objectEnd) {
                val header = p.readInt()
                // Handled ids run from 2 to 10, so a field with id 1 is skipped like any unknown
                // id.
                when (header.toChar()) {
                    '\u0002' -> bold = ParcelReader.readBoolean(p, header)
                    '\u0003' -> italic = ParcelReader.readBoolean(p, header)
                    '\u0004' -> textDecoration = ParcelReader.readString(p, header)
                    '\u0005' -> strikethrough = ParcelReader.readBoolean(p, header)
                    '\u0006' -> {
                        // Before the float is read straight from the parcel, checkFieldSize is
                        // given 4, the byte width of a float.
                        ParcelReader.checkFieldSize(p, header, 4)
                        textScale = p.readFloat()
                    }
                    '\u0007' -> textAlign = ParcelReader.readInt(p, header)
                    '\b' -> removeLink = ParcelReader.readBoolean(p, header)
                    '\t' -> capitalized = ParcelReader.readBoolean(p, header)
                    '\n' -> applyBackgroundColor = ParcelReader.readBoolean(p, header)
                    else -> ParcelReader.skipField(p, header)
                }
            }
            ParcelReader.checkObjectEnd(p, objectEnd)
            TextStyle(bold, italic, textDecoration, strikethrough, textScale, textAlign, removeLink, capitalized, applyBackgroundColor)
        }
        22 -> {
            // Three floats and one int in constructor order.
            val scaleFactor = p.readFloat()
            val labelIndent = p.readFloat()
            val labelSpacing = p.readFloat()
            val labelDecoration = p.readInt()
            BorderData(scaleFactor, labelIndent, labelSpacing, labelDecoration)
        }
        23 -> {
            // A float followed by an int, with no markers.
            val rotation = p.readFloat()
            val pageSize = p.readInt()
            CanvasData(rotation, pageSize)
        }
        24 -> {
            // Three string fields with ids 1 to 3, each null when absent.
            val objectEnd = ParcelReader.readObjectEnd(p)
            var location: String? = null
            var zoom: String? = null
            var labelOffset: String? = null
            while (p.dataPosition() < objectEnd) {
                val header = p.readInt()
                when (header.toChar()) {
                    '\u0001' -> location = ParcelReader.readString(p, header)
                    '\u0002' -> zoom = ParcelReader.readString(p, header)
                    '\u0003' -> labelOffset = ParcelReader.readString(p, header)
                    else -> ParcelReader.skipField(p, header)
                }
            }
            ParcelReader.checkObjectEnd(p, objectEnd)
            TitleInfo(location, zoom, labelOffset)
        }
        25 -> {
            // Default-constructed, then count is set from the single int in the stream.
            val counterState = CounterState()
            counterState.count = p.readInt()
            counterState
        }
        26 -> {
            // The parcel goes to the constructor first, and the flag byte is read only after it
            // returns, so the byte follows whatever the constructor consumed; any nonzero byte
            // reads as true.
            val parcelStateHolder = ParcelStateHolder(p)
            parcelStateHolder.flag = p.readByte() != 0.toByte()
            parcelStateHolder
        }
        27 -> {
            // isBulk keeps false when id 11 never appears.
            var isBulk = false

            val objectEnd = ParcelReader.readObjectEnd(p)
            var dataString: String? = null
            var dataType: String? = null
            var dataUri: String? = null
            var dataPackage: String? = null
            var dataClass: String? = null
            var dataExtra: String? = null
            var dataAction: String? = null
            var deepLinkIntent: Intent? = null
            var deepLinkData: IBinder? = null
            while (p.dataPosition() < objectEnd) {
                val header = p.readInt()
                // Ids 2 through 11 are handled. The Intent is read through Intent.CREATOR and the
                // binder is kept as a raw IBinder.
                when (header.toChar()) {
                    '\u0002' -> dataString = ParcelReader.readString(p, header)
                    '\u0003' -> dataType = ParcelReader.readString(p, header)
                    '\u0004' -> dataUri = ParcelReader.readString(p, header)
                    '\u0005' -> dataPackage = ParcelReader.readString(p, header)
                    '\u0006' -> dataClass = ParcelReader.readString(p, header)
                    '\u0007' -> dataExtra = ParcelReader.readString(p, header)
                    '\b' -> dataAction = ParcelReader.readString(p, header)
                    '\t' -> deepLinkIntent = ParcelReader.readParcelable(p, header, Intent.CREATOR) as Intent?
                    '\n' -> deepLinkData = ParcelReader.readBinder(p, header)
                    '\u000b' -> isBulk = ParcelReader.readBoolean(p, header)
                    else -> ParcelReader.skipField(p, header)
                }
            }
            ParcelReader.checkObjectEnd(p, objectEnd)
            ActionInfo(dataString, dataType, dataUri, dataPackage, dataClass, dataExtra, dataAction, deepLinkIntent, deepLinkData, isBulk)
        }
        28 -> {
            // This loop handles 24 ids: 2 to 14, 16 to 19 and 24 to 30. Ids 15 and 20 to 23 fall
            // through to skipField like any unknown id.
            val objectEnd = ParcelReader.readObjectEnd(p)
            var title: ActionInfo? = null
            var headerText: IBinder? = null
            var messageText: IBinder? = null
            var imageUrl: IBinder? = null
            var videoUrl: IBinder? = null
            var videoPoster: String? = null
            var shouldPauseAutoPlayTracking = false
            var webPages: String? = null
            var trackingEvents: IBinder? = null
            var identifier = 0
            var requestTimeout = 0
            var openInstType: String? = null
            var videoInfo: ActionTarget? = null
            var videoStartPlayTime: String? = null
            var videoStyle: TextStyle? = null
            var postback: IBinder? = null
            var postbackError: String? = null
            var rootId: String? = null
            var firstPartyId: String? = null
            var headline2: IBinder? = null
            var labelBrush: IBinder? = null
            var extraBinder: IBinder? = null
            var closeVisibility = false
            var autoPlayDelayTime = 0L
            while (p.dataPosition() < objectEnd) {
                val header = p.readInt()
                when (header.toChar()) {
                    '\u0002' -> title = ParcelReader.readParcelable(p, header, ActionInfo.CREATOR) as ActionInfo?
                    '\u0003' -> headerText = ParcelReader.readBinder(p, header)
                    '\u0004' -> messageText = ParcelReader.readBinder(p, header)
                    '\u0005' -> imageUrl = ParcelReader.readBinder(p, header)
                    '\u0006' -> videoUrl = ParcelReader.readBinder(p, header)
                    '\u0007' -> videoPoster = ParcelReader.readString(p, header)
                    '\b' -> shouldPauseAutoPlayTracking = ParcelReader.readBoolean(p, header)
                    '\t' -> webPages = ParcelReader.readString(p, header)
                    '\n' -> trackingEvents = ParcelReader.readBinder(p, header)
                    '\u000b' -> identifier = ParcelReader.readInt(p, header)
                    '\u000c' -> requestTimeout = ParcelReader.readInt(p, header)
                    '\r' -> openInstType = ParcelReader.readString(p, header)
                    '\u000e' -> videoInfo = ParcelReader.readParcelable(p, header, ActionTarget.CREATOR) as ActionTarget?
                    '\u0010' -> videoStartPlayTime = ParcelReader.readString(p, header)
                    '\u0011' -> videoStyle = ParcelReader.readParcelable(p, header, TextStyle.CREATOR) as TextStyle?
                    '\u0012' -> postback = ParcelReader.readBinder(p, header)
                    '\u0013' -> postbackError = ParcelReader.readString(p, header)
                    '\u0018' -> rootId = ParcelReader.readString(p, header)
                    '\u0019' -> firstPartyId = ParcelReader.readString(p, header)
                    '\u001a' -> headline2 = ParcelReader.readBinder(p, header)
                    '\u001b' -> labelBrush = ParcelReader.readBinder(p, header)
                    '\u001c' -> extraBinder = ParcelReader.readBinder(p, header)
                    '\u001d' -> closeVisibility = ParcelReader.readBoolean(p, header)
                    '\u001e' -> autoPlayDelayTime = ParcelReader.readLong(p, header)
                    else -> ParcelReader.skipField(p, header)
                }
            }
            ParcelReader.checkObjectEnd(p, objectEnd)
            AdOverlayInfoParcel(title, headerText, messageText, imageUrl, videoUrl, videoPoster, shouldPauseAutoPlayTracking, webPages, trackingEvents, identifier, requestTimeout, openInstType, videoInfo, videoStartPlayTime, videoStyle, postback, postbackError, rootId, firstPartyId, headline2, labelBrush, extraBinder, closeVisibility, autoPlayDelayTime)
        }
        else -> {
            // Any kind outside 0..28, negatives included, reads a LabelInfo with label at id 1 and
            // direction at id 2.
            val objectEnd = ParcelReader.readObjectEnd(p)
            var label: String? = null
            var direction = 0
            while (p.dataPosition() < objectEnd) {
                val header = p.readInt()
                when (header.toChar()) {
                    '\u0001' -> label = ParcelReader.readString(p, header)
                    '\u0002' -> direction = ParcelReader.readInt(p, header)
                    else -> ParcelReader.skipField(p, header)
                }
            }
            ParcelReader.checkObjectEnd(p, objectEnd)
            LabelInfo(label, direction)
        }
    }

    /**
     * Each branch builds a typed array, and because JVM arrays are covariant the cast to
     * Array<Any?> succeeds; storing an object of another class into it would throw
     * ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        // Each kind here must name the same class that createFromParcel builds for that kind, so
        // both when blocks change together.
        0 -> arrayOfNulls<ExtractionData>(size)
        1 -> arrayOfNulls<InputInfo>(size)
        2 -> arrayOfNulls<ItemQuery>(size)
        3 -> arrayOfNulls<EditActivityData>(size)
        4 -> arrayOfNulls<AdjustmentData>(size)
        5 -> arrayOfNulls<FlagParcel>(size)
        6 -> arrayOfNulls<BinderFlagParcel>(size)
        7 -> arrayOfNulls<Progress>(size)
        8 -> arrayOfNulls<Status.Failed>(size)
        9 -> arrayOfNulls<Status.Success>(size)
        10 -> arrayOfNulls<MediaResult.Failure<*>>(size)
        11 -> arrayOfNulls<MediaResult.Success<*>>(size)
        12 -> arrayOfNulls<ViewState>(size)
        13 -> arrayOfNulls<Permission.Audios>(size)
        14 -> arrayOfNulls<Permission.Notification>(size)
        15 -> arrayOfNulls<Permission.Photos>(size)
        16 -> arrayOfNulls<Permission.Videos>(size)
        17 -> arrayOfNulls<PermissionResult.Denied>(size)
        18 -> arrayOfNulls<PermissionResult.Granted>(size)
        19 -> arrayOfNulls<PermissionResult.PartialGranted>(size)
        20 -> arrayOfNulls<BackgroundData>(size)
        21 -> arrayOfNulls<TextStyle>(size)
        22 -> arrayOfNulls<BorderData>(size)
        23 -> arrayOfNulls<CanvasData>(size)
        24 -> arrayOfNulls<TitleInfo>(size)
        25 -> arrayOfNulls<CounterState>(size)
        26 -> arrayOfNulls<ParcelStateHolder>(size)
        27 -> arrayOfNulls<ActionInfo>(size)
        28 -> arrayOfNulls<AdOverlayInfoParcel>(size)
        else -> arrayOfNulls<LabelInfo>(size)
    } as Array<Any?>
}
