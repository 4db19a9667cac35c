/*
 * Packs many unrelated roles into one abstract class: each constructor fixes callbackType and
 * stores a matching object in value, and each method casts value to the one type it needs. Calling
 * a method on an instance built for another role fails with ClassCastException. The members fall
 * into groups: request-builder setters for type 10, SQL helpers that splice a stored table name
 * into statements handed to the abstract executeQuery, typeface loading through temp files, and
 * selection or list bookkeeping. Subclasses supply createCopy, executeQuery, setStringArray and
 * the selection callbacks.
 */
package app.core

import adapters.AdapterInfo
import app.ads2.RequestConfigBuilder
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import annotated.AnnotatedSource
import annotated.Annotations
import app.query2.SqlQuery
import app.tasks3.SwitchRunnable
import checks.Preconditions
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.internal.ads.de_2
import persistence.DatabaseCore
import delegate.Delegate
import delegate.DelegateConfig
import delegate.DelegateProvider
import delegate.StateDelegate
import delegate.StateLiveData
import editing.CreditLimitDialog
import editing.EditHost
import entries.ListEntry
import events.EventReceiver
import fontresources.FontFamily
import fonts.FontInfo
import logging.AdLogger
import messaging.Message
import placement.Placement
import receivers.ReceiverValue
import project.ScheduleEntry
import session.ConfigSource
import session.Session
import session.SessionHolder
import session.Sink
import settings.Options
import streams.StreamUtils
import text.StringFormatter
import typeface.TypefaceCompat
import types.KotlinType
import util.Util
import viewmodel.EditorViewModelFactory
import viewmodel.ExtendedConfig
import java.io.InputStream
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * Can not create a new instance, Abstract class
 */
abstract class AbstractHelper :
    DelegateProvider,
    AnnotatedSource,
    EventReceiver,
    Sink,
    EditorViewModelFactory,
    ReceiverValue {
    /**
     * Holds the role code that decides what value contains; once construction is done, only
     * toString reads it again, to special-case type 6.
     */
    val callbackType: Int
    val value: Any?

    constructor(
        callbackType: Int,
        value: Any?,
    ) {
        this.callbackType = callbackType
        this.value = value
    }

    /**
     * Checks the holder for null before storing it, so refresh can later cast value back to
     * SessionHolder without a null case.
     */
    constructor(holder: SessionHolder) {
        callbackType = 7
        Preconditions.requireNonNull(holder)
        value = holder
    }

    /**
     * Builds a fresh container for the role: 3 gives a concurrent map, 5 an identity-based set, 8
     * the list used by addItem and submitItems, 10 the request builder, 11 a SwitchRunnable, and
     * any other code gives the queue used by reset.
     */
    constructor(callbackType: Int) {
        this.callbackType = callbackType
        value =
            when (callbackType) {
                3 -> ConcurrentHashMap<Any, Any>()
                // Membership is by reference, so in updateSelection two distinct listeners that
                // are equal() still count as two entries.
                5 -> Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
                8 -> ArrayList<Any>()
                10 -> {
                    val builder = RequestConfigBuilder()
                    (builder.testDevices as HashSet<String>).add("B3EEABB8EE11C2BE770B684D95219ECB")
                    builder
                }

                11 -> SwitchRunnable(29, this)
                else -> {
                    // Reads Util.CHARS, which loads the Util class
                    val chars = Util.CHARS
                    // 20 here is only the initial capacity; reset is what stops the queue from
                    // growing past 20.
                    ArrayDeque<Any>(20)
                }
            }
    }

    /**
     * Keeps only the table name; deleteByProjectId and queryWhere splice it into their SQL text.
     */
    constructor(
        tableName: String,
        roomDatabase: DatabaseCore,
    ) {
        callbackType = 9
        value = tableName
    }

    constructor(annotations: Annotations?) {
        callbackType = 2
        if (annotations == null) {
            // The helper always throws IllegalArgumentException, so the next throw is never
            // reached; it only lets the compiler treat annotations as non-null.
            throwAnnotationNullError(0)
            throw NullPointerException()
        }
        value = annotations
    }

    constructor(type: KotlinType?) {
        callbackType = 12
        if (type == null) {
            throwReceiverNullError(0)
            throw NullPointerException()
        }
        value = type
    }

    companion object {
        @JvmStatic
        fun throwAnnotationNullError(i: Int) {
            // With i = 0 the message reads "Argument for @NotNull parameter 'annotations' of
            // …/AnnotatedImpl.<init> must not be null" and is thrown as IllegalArgumentException.
            // With i = 1 it reads "@NotNull method …/AnnotatedImpl.getAnnotations must not return
            // null" and is thrown as IllegalStateException.
            val format =
                String.format(
                    when {
                        i != 1 -> "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                        else -> "@NotNull method %s.%s must not return null"
                    },
                    *arrayOfNulls<Any>(
                        3.takeIf {
                            i != 1
                        } ?: 2,
                    ).also {
                        if (i != 1) {
                            it[0] = "annotations"
                        } else {
                            it[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl"
                        }

                        if (i != 1) {
                            it[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl"
                        } else {
                            it[1] = "getAnnotations"
                        }

                        if (i != 1) {
                            it[2] = "<init>"
                        }
                    },
                )
            throw (if (i != 1) IllegalArgumentException(format) else IllegalStateException(format))
        }

        @JvmStatic
        fun throwReceiverNullError(i: Int) {
            // Codes 1 and 2 produce return-value messages naming getType or getOriginal, thrown as
            // IllegalStateException. Any other code names the parameter receiverType in <init> and
            // throws IllegalArgumentException.
            val format =
                String.format(
                    if (i == 1 || i == 2) {
                        "@NotNull method %s.%s must not return null"
                    } else {
                        "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                    },
                    *arrayOfNulls<Any>(
                        3.takeIf { i != 1 && i != 2 } ?: 2,
                    ).also {
                        if (i == 1 || i == 2) {
                            it[0] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue"
                        } else {
                            it[0] = "receiverType"
                        }

                        it[1] = when (i) {
                            1 -> "getType"
                            2 -> "getOriginal"
                            else -> {
                                "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue"
                            }
                        }

                        if (i == 1 || i == 2) {
                            // do nothing
                        } else {
                            it[2] = "<init>"
                        }
                    },
                )
            throw (if (i != 2 && i != 1) IllegalArgumentException(format) else IllegalStateException(format))
        }

        @JvmStatic
        fun getNativeInstance(typeface: Typeface?): Long {
            if (typeface != null) {
                try {
                    val declaredField = Typeface::class.java.getDeclaredField("native_instance")
                    declaredField.isAccessible = true
                    return (declaredField[typeface] as Number).toLong()
                } catch (e: NoSuchFieldException) {
                    Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e)
                } catch (e: IllegalAccessException) {
                    Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e)
                }
            }
            return 0L
        }
    }

    /**
     * The score is weight distance times two, plus one on an italic mismatch. Example: style 3
     * targets weight 700, italic. A 600 italic font scores 200, while a 700 upright font scores 1
     * and wins. Ties keep the earlier font, and an empty array gives null.
     */
    open fun findBestFontMatch(
        fonts: Array<FontInfo>,
        style: Int,
    ): FontInfo? {
        val targetWeight = if ((style and 1) == 0) 400 else 700
        val isItalic = (style and 2) != 0
        var best: FontInfo? = null
        var bestScore = Int.MAX_VALUE
        for (font in fonts) {
            val score =
                (Math.abs(font.weight - targetWeight) * 2) +
                    if (font.italic == isItalic) 0 else 1
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }

    override fun getApplicationContext(): Context = throw NullPointerException()

    /**
     * Needs a type-10 instance. A comma only triggers a warning and the value is stored anyway. A
     * null or empty value skips the check and is put into the bundle as is.
     */
    fun putStringParam(
        key: String,
        value: String?,
    ) {
        this.value.let { it as RequestConfigBuilder }.let {
            if (!TextUtils.isEmpty(value) && value!!.contains(",")) {
                StringBuilder(value.length + 108)
                    .append("Value ")
                    .append(value)
                    .append(" contains invalid character ',' (comma). ")
                    .append("The server will parse it as a list of comma-separated values.")
                    .let { AdLogger.warn(it.toString()) }
            }

            (it.customTargeting as Bundle).putString(key, value)
        }
    }

    /**
     * Adds network extras to pass to an adapter.
     *
     * @param networkExtras network extras to pass to the adapter.
     */
    fun addNetworkExtras(networkExtras: Bundle): AbstractHelper {
        // Replaces any earlier extras stored under the adapter's class name. The result comes from
        // createCopy, not this, so the subclass decides what the caller receives.
        value.let {
            it as RequestConfigBuilder
        }.let {
            (it.networkExtras as Bundle).putBundle(AdMobAdapter::class.java.name, networkExtras)

            if (AdMobAdapter::class.java == AdMobAdapter::class.java) {
                if (networkExtras.getBoolean("_emulatorLiveAds")) {
                    (it.testDevices as HashSet<String>).remove("B3EEABB8EE11C2BE770B684D95219ECB")
                }
            }
        }
        return createCopy()
    }

    open fun createFromFontInfoWithFallback(
        context: Context,
        families: List<*>,
        style: Int,
    ): Typeface = throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")

    open fun createTypefaceFromStream(
        context: Context,
        stream: InputStream,
    ): Typeface? {
        // A missing temp file gives null. The file is deleted in finally on success, on a failed
        // copy and on a RuntimeException alike, and each of the last two also gives null.
        val tempFile = StreamUtils.getTempFile(context) ?: return null
        return try {
            if (StreamUtils.copyToFile(tempFile, stream)) Typeface.createFromFile(tempFile.path) else null
        } catch (e: RuntimeException) {
            null
        } finally {
            tempFile.delete()
        }
    }

    open fun createTypefaceFromResource(
        context: Context,
        resources: Resources,
        id: Int,
        path: String?,
        style: Int,
    ): Typeface? {
        // path and style do not affect the result; only the copied resource id is used.
        val tempFile = StreamUtils.getTempFile(context) ?: return null
        return try {
            if (StreamUtils.copyResourceToFile(tempFile, resources, id)) {
                Typeface.createFromFile(tempFile.path)
            } else {
                null
            }
        } catch (e: RuntimeException) {
            null
        } finally {
            tempFile.delete()
        }
    }

    /**
     * Returns the input typeface when createWeightStyle throws a RuntimeException or returns null,
     * so with a null input the result can be null.
     */
    open fun createTypefaceWithFallback(
        context: Context,
        typeface: Typeface?,
        style: Int,
        italic: Boolean,
    ): Typeface? {
        var font: Typeface? = null
        try {
            font = TypefaceCompat.createWeightStyle(this, context, typeface, style, italic)
        } catch (e: RuntimeException) {
        }
        return font ?: typeface
    }

    override val annotations: Annotations
        get() {
            // For a type-2 instance this is never null, because the constructor rejected null. A
            // null here raises IllegalStateException through the getAnnotations message.
            val annotations = value as Annotations?
            if (annotations == null) {
                throwAnnotationNullError(1)
                throw NullPointerException()
            }
            return annotations
        }

    override val config: ConfigSource
        get() = throw NullPointerException()

    /**
     * Items that are not Strings are dropped silently.
     */
    override fun addItem(item: Any?) {
        if (item is String) {
            (value as ArrayList<String>).add(item)
        }
    }

    fun deleteByProjectId(id: Long?) {
        // Example: table "schedule" and id 5 give "DELETE FROM schedule WHERE project_id = 5". A
        // null id gives "project_id = null", which under SQL comparison rules matches no rows.
        val where = "project_id = $id"
        StringFormatter.concat("DELETE FROM ", value as String?, " WHERE ", where).let {
            executeQuery(SqlQuery(it, 0))
        }
    }

    /**
     * Returns the backing list itself, not a snapshot, so later addItem calls show through it.
     */
    override fun getItems(): List<*> = value as List<*>

    abstract fun onQueryFinished(result: ScheduleEntry?)

    override val options: Options
        get() = throw NullPointerException()

    override fun getPlacement(): Placement = throw NullPointerException()

    /**
     * The condition text is appended verbatim after WHERE.
     */
    fun queryWhere(condition: String): ScheduleEntry =
        StringFormatter.concat("SELECT * FROM ", value as String?, " WHERE ", condition).let {
            executeQuery(SqlQuery(it, 0))
        }

    override fun getExtendedConfig(host: EditHost): ExtendedConfig? = null

    fun reset(helper: TabPagerAdapter) {
        (value as ArrayDeque<TabPagerAdapter>).let {
            // Only this check caps the queue: once it holds 20 helpers, any further helper is
            // dropped without notice.
            if (it.size < 20) {
                it.offer(helper)
            }
        }
    }

    override val type: KotlinType
        get() {
            // Mirrors the annotations getter; a null value reports through the getType message.
            val type = value as KotlinType?
            if (type == null) {
                throwReceiverNullError(1)
                throw NullPointerException()
            }
            return type
        }

    override val session: Session
        get() = throw NullPointerException()

    fun setContentUrl(contentUrl: String) {
        Preconditions.checkNotNull(contentUrl, "Content URL must be non-null.")
        Preconditions.checkNotEmpty(contentUrl, "Content URL must be non-empty.")
        // The bound is inclusive: 512 characters pass and 513 throw. Every check runs before the
        // builder is touched, so a rejected URL leaves the old one in place.
        if (contentUrl.length > 512) {
            throw IllegalArgumentException(
                String.format(
                    "Content URL must not exceed %d in length.  Provided length was %d.",
                    512,
                    contentUrl.length,
                ),
            )
        }
        value.let { it as RequestConfigBuilder }.let { it.contentUrl = contentUrl }
    }

    fun setNeighboringContentUrls(urls: ArrayList<String>) {
        val builder = value as RequestConfigBuilder
        val neighboringContentUrls = builder.neighboringContentUrls as ArrayList<String>
        // The old list is cleared first, so input made up only of empty entries leaves the builder
        // with no neighbouring URLs.
        neighboringContentUrls.clear()

        for (item in urls) {
            if (TextUtils.isEmpty(item)) {
                // null or empty url
                AdLogger.warn(
                    "neighboring content URL should not be null or empty",
                )
                continue
            }
            neighboringContentUrls.add(item)
        }
    }

    override fun submitItems() {
        val item = value as ArrayList<String>
        // The array is a copy, so items added after this call do not reach setStringArray.
        item.toTypedArray().let { strings ->
            strings.let { setStringArray(it) }
        }
    }

    abstract fun setStringArray(strings: Array<String>)

    /**
     * config is ignored; value must be a StateLiveData.
     */
    override fun buildDelegate(config: DelegateConfig): Delegate = StateDelegate(2, value as StateLiveData)

    fun updateSelection(listener: Any?, selected: Boolean) {
        val items = value as MutableSet<Any?>
        // The size is read before any change so the code can spot transitions. Going from 0 to 1
        // fires onFirstItemAdded, and going from 1 to 0 fires onLastItemRemoved. Re-adding a
        // present listener, or removing an absent one, fires nothing.
        val previousSelectedCount = items.size
        if (selected) {
            items.add(listener)
            if (previousSelectedCount == 0) onFirstItemAdded()
        } else if (items.remove(listener) &&
            previousSelectedCount == 1
        ) {
            onLastItemRemoved()
        }
    }

    abstract fun onFirstItemAdded()

    abstract fun onLastItemRemoved()

    fun getAdapterInfo(): AdapterInfo? = de_2.a.a(value as SwitchRunnable)

    /**
     * Two entries give false even if both are empty; only a single empty ListEntry counts as no
     * active items.
     */
    override fun hasNoActiveItems(): Boolean =
        (value as List<*>).let { list ->
            list.isEmpty() || (list.size == 1 && (list[0] as ListEntry).isEmpty())
        }

    fun refresh() {
        // value must be the holder from the SessionHolder constructor; ensureOpen receives the
        // session before refresh runs.
        val session = (value as SessionHolder).session
        SessionHolder.ensureOpen(session)
        session.refresh()
    }

    /**
     * Type 6 prints, for example, "values=[a, b]", and an empty collection gives an empty string.
     * Every other type falls back to Object.toString.
     */
    override fun toString(): String =
        when (callbackType) {
            6 -> {
                val builder = StringBuilder()
                val list = value as Collection<*>
                if (list.isNotEmpty()) {
                    builder.append("values=")
                    builder.append(Arrays.toString(list.toTypedArray()))
                }
                builder.toString()
            }

            else -> super.toString()
        }

    override fun onStateChanged(
        host: EditHost,
        state: CreditLimitDialog,
    ) {
    }

    /**
     * Called by addNetworkExtras to produce its return value.
     */
    abstract fun createCopy(): AbstractHelper

    abstract fun createTypefaceFromFamily(
        context: Context,
        family: FontFamily,
        resources: Resources,
        id: Int,
    ): Typeface?

    abstract fun createTypefaceFromFontInfo(
        context: Context,
        fonts: Array<FontInfo>,
        style: Int,
    ): Typeface?

    abstract fun executeQuery(query: SqlQuery): ScheduleEntry

    abstract fun insertRow(entry: ScheduleEntry): Long?

    abstract fun release()

    override fun onMessage(message: Message) {
    }
}
