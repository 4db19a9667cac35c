/*
 * Several unrelated roles share one class that holds three untyped slots, primary, secondary and
 * tertiary. Each role reads those slots through casts to its own types. Among the roles are an
 * HTTPS GET client, a SQLite query runner, a paging load-state holder, an image header reader, an
 * object pool, a selection handler and a login callback. A constructor or setter fills the slots
 * for one role, and only that role's methods may then be called, because any other method's casts
 * throw ClassCastException. The companion object holds stateless helpers for hardware bitmaps,
 * query strings, stored timestamps and error results.
 */
package picker.support

import android.content.ClipDescription
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Choreographer
import androidx.recyclerview.widget.RecyclerView
import appset.AppSetClient
import bitmap.BitmapDecoding
import bitmap.BitmapHolder
import bitmap.ImageReadException
import bitmap.ImageSource
import bitmap.MarkableBufferedStream
import browse.BrowserState
import browse.CategoryBrowser
import browse.FrameCallbackOwner
import bytes.BitmapByteTranscoder
import cache.CacheStore
import callbacks.IndexedCallback
import checks.StateChecks
import com.talletia.cloudgyf.IDataRepository
import com.talletia.cloudgyf.repository.ErrorMessage
import com.galdafen.droid.picker.ui.data.config.selection.Selection.MultiSelection
import com.galdafen.droid.picker.ui.data.config.selection.Selection.SingleSelection
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.data.g_2
import com.google.android.gms.internal.measurement.u1_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import completion.CompletionSource
import db.TabPagerAdapter
import db.TabStore
import decode.DecodeOptions
import decode.HeaderParser
import delay.DelayedExecutor
import delay.RowConsumer
import dimension.ScaleMode
import dimension.TargetSize
import dimension.UndefinedDimension
import errors.SdkException
import app.player.events.FilterAction
import frame.FrameTicker
import functional.FactoryFunction
import gif.AnimatedDrawable
import graph.UserInfoCallback
import http.HttpResponse
import imaging.BitmapConfigs
import imaging.EditorViewModelFactory
import imaging.HardwareBitmapPolicy
import imaging.RequestChecks
import injection.PagerAdapterProvider
import inputcontent.EditOption
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledFuture
import javax.net.ssl.HttpsURLConnection
import login.Lifecycle
import login.LoginHandler
import login.LoginRequest
import login.LoginResult
import login.UserLoginHandler
import metrics.ResponseCallback
import metrics.SyncClock
import metrics.SyncPolicy
import metrics.UploadHandler
import model.LoadParams
import nativeinstall.NativeLibraryInstaller
import nativeload.NativeLibraryLoader
import observe.ChangeListener
import observe.ListenerDispatcher
import org.json.JSONException
import org.json.JSONObject
import paging.IdleLoadState
import paging.PageLoadState
import paging.PageLoadStates
import paging.PageLoadType
import pickerui.MediaPickerFragment
import pool.BitmapCache
import pool.ByteArrayCache
import pooling.InstanceFactory
import pooling.InstanceResetter
import pooling.PoolableItem
import pools.ObjectPool
import pools.SimpleObjectPool
import provide.InstanceSource
import provision.DependencyProvider
import request.CacheMode
import request.CategoryListener
import request.ErrorOutcome
import request.ExtendedConfig
import request.ShareSettingsFragment
import resource.ResourceHandle
import runner.TaskRunnable
import runtime.InvalidBranchException
import runtime.LazyValue
import selecting.SelectionHandler
import sql.BindingCursorFactory
import sync.SyncManager
import target.ViewBackedTarget
import threading.ThreadChecks
import transcode.AnimatedTranscoder
import transcode.Transcoder
import work.ScheduledHandle

/**
 * Holds three collaborators whose meaning depends on the role the instance was created for.
 */
open class PickerDispatcher : AppSetClient, ImageSource, OnCompleteListener<Any?>, UserInfoCallback,
    Transcoder, ObjectPool, EditOption, InstanceSource, IDataRepository.CategoryCallback, ResponseCallback,
    SelectionHandler {

    /**
     * Holds the first collaborator of the current role. Examples are the request URL, the
     * database, the REFRESH load state, the header stream holder, the pool factory or the
     * selected-item RecyclerView.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Holds the second collaborator. Examples are the query-parameter map, the SQL text, the
     * PREPEND load state, the byte array cache, the picker fragment, or a scheduled future that
     * cancel() and clearScheduledFuture() set back to null.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Holds the third collaborator. Examples are the header map, an optional cursor factory, the
     * APPEND load state, the parser list, the backing pool, the selected-keys LazyValue or the
     * executor that owns delayed tasks.
     */
    @JvmField
    var tertiary: Any? = null

    constructor(first: Any?, second: Any?, third: Any?) {
        primary = first
        secondary = second
        tertiary = third
    }

    /**
     * The extra Boolean only picks this overload over the three-argument one. The slot values are
     * the same, given in a different argument order.
     */
    constructor(third: Any?, first: Any?, second: Any?, reordered: Boolean) {
        tertiary = third
        primary = first
        secondary = second
    }

    constructor(mode: Int) {
        // Mode 9 builds a set with a native loader and installer. Mode 10 builds a listener list,
        // an indexed callback and a dispatcher, both of which get this instance. Every other value
        // gives the paging role, with all three load states starting as IdleLoadState.INCOMPLETE.
        when (mode) {
            9 -> {
                val loader = NativeLibraryLoader(12)
                val installer = NativeLibraryInstaller(12)
                primary = HashSet<Any?>()
                secondary = loader
                tertiary = installer
            }
            10 -> {
                primary = ArrayList<Any?>()
                secondary = IndexedCallback(3, this)
                tertiary = ListenerDispatcher(this)
            }
            else -> {
                val idle = IdleLoadState.INCOMPLETE
                primary = idle
                secondary = idle
                tertiary = idle
            }
        }
    }

    /**
     * Frame role: the owner, the process Choreographer and a FrameTicker bound to this instance.
     */
    constructor(owner: FrameCallbackOwner) {
        primary = owner
        secondary = Choreographer.getInstance()
        tertiary = FrameTicker(this)
    }

    constructor()

    companion object {
        @JvmField
        var cachedInstance: PickerDispatcher? = null

        @JvmField
        var fallbackInstance: PickerDispatcher? = null

        @JvmStatic
        fun allowsHardware(j: CategoryListener, config: Bitmap.Config): Boolean {
            // A config for which u1_2.M is false always passes. Otherwise it passes only when the
            // request's allowHardware flag is set and the target is not view-backed, or its view
            // is detached or hardware accelerated. An attached view without hardware acceleration
            // gives false.
            if (u1_2.M(config)) {
                if (j.allowHardware) {
                    val target = j.target
                    if (target !is ViewBackedTarget) {
                        return true
                    }
                    val view = target.view
                    if (!view.isAttachedToWindow || view.isHardwareAccelerated) {
                        return true
                    }
                }
                return false
            }
            return true
        }

        @JvmStatic
        fun formatLocale(s: String, vararg params: Any?) {
            String.format(Locale.US, s, *params)
        }

        @JvmStatic
        fun getAppSetIdPreferences(context: Context): SharedPreferences {
            // Mode 0 is Context.MODE_PRIVATE, so the preferences are visible to this app only.
            return context.getSharedPreferences("app_set_id_storage", 0)
        }

        @JvmStatic
        @Throws(AppSetStoreException::class)
        fun storeLastUsedTime(context: Context) {
            val preferences = getAppSetIdPreferences(context)
            val currentTimeMillis = System.currentTimeMillis()
            // commit() writes synchronously and returns false on failure, so a failed write is
            // logged and raised as AppSetStoreException instead of being lost silently.
            if (!preferences.edit().putLong("app_set_id_last_used_time", currentTimeMillis).commit()) {
                val packageName = context.packageName.toString()
                Log.e(
                    "AppSet",
                    if (packageName.isNotEmpty()) "Failed to store app set ID last used time for App ".plus(packageName) else String(
                        "Failed to store app set ID last used time for App ".toCharArray()
                    )
                )
                throw AppSetStoreException("Failed to store the app set ID last used time.")
            }
        }

        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun appendQuery(
            url: String,
            params: HashMap<String, String?>
        ): String {
            val sb = StringBuilder()
            // Entries are joined as key=value pairs separated by '&'. Only values are URL-encoded,
            // so keys go in as given, and the order follows HashMap iteration rather than
            // insertion.
            for ((index, item) in params.entries.withIndex()) {
                if (index > 0) {
                    sb.append("&")
                }
                val value = item.value
                // A null value gives "key=" with nothing after it. As an example, {"q" to "a b"}
                // gives "q=a+b" because URLEncoder turns a space into '+'.
                sb.append(item.key).append("=")
                    .append(if (value != null) URLEncoder.encode(value, "UTF-8") else "")
            }
            val paramString = sb.toString()
            // An empty map leaves the URL unchanged, with no trailing '?'.
            if (paramString.isEmpty()) {
                return url
            }
            // Worked case: "/list?x=1" with "q=a" gives "/list?x=1&q=a". "/list?x=1&" also gives
            // "/list?x=1&q=a", because the existing trailing '&' is reused.
            return if (url.contains("?")) {
                // If the original URL already contains '?', just append the new query params
                url + (if (!url.endsWith("&")) "&" else "") + paramString
            } else {
                // Append the query string with '?'
                "$url?$paramString"
            }
        }

        @JvmStatic
        fun createErrorResult(j: CategoryListener, e: Throwable): ErrorOutcome {
            val drawable: Drawable?
            if (e is ShareSettingsFragment) {
                // Missing request data prefers the fallback drawable over the error drawable.
                val defaults = j.defaults
                drawable = defaults.fallback ?: defaults.error
            } else {
                drawable = j.defaults.error
            }
            return ErrorOutcome(drawable, j, e)
        }
    }

    @Throws(IOException::class)
    fun executeGetRequest(): HttpResponse {
        // The request blocks on network I/O, so the call is rejected unless it runs on a
        // background thread.
        ThreadChecks.checkBackgroundThread()
        var body: String? = null
        var stream: InputStream? = null
        var connection: HttpsURLConnection? = null
        val responseCode: Int
        try {
            // Uses the HTTP role: primary is the base URL and secondary is the query map. The
            // map's values are encoded by appendQuery.
            val url = appendQuery(primary as String, secondary as HashMap<String, String?>)
            val message = "GET Request URL: $url"
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
            val opened = URL(url).openConnection() as HttpsURLConnection
            connection = opened
            // Both timeouts are 10000 ms, so a stalled connect or a stalled read fails with an
            // IOException instead of hanging the thread.
            opened.readTimeout = 10000
            opened.connectTimeout = 10000
            opened.requestMethod = "GET"
            // Tertiary holds the request headers, and each map entry becomes one request property
            // before connect().
            for ((key, value) in tertiary as HashMap<String, String>) {
                opened.addRequestProperty(key, value)
            }
            opened.connect()
            responseCode = opened.responseCode
            // HttpURLConnection.getInputStream throws for error status codes. Such a response
            // therefore leaves through the catch block instead of returning a code with a body.
            stream = opened.inputStream
            if (stream != null) {
                val reader: Reader = BufferedReader(InputStreamReader(stream, "UTF-8"))
                // Reads the body in 8192-char chunks until read() returns -1. A null stream leaves
                // the body null.
                val buffer = CharArray(8192)
                val builder = StringBuilder()
                while (true) {
                    val read = reader.read(buffer)
                    if (read == -1) {
                        break
                    }
                    builder.append(buffer, 0, read)
                }
                body = builder.toString()
            }
        } catch (e: Throwable) {
            // The stream is closed and the connection dropped on both the failure path and the
            // success path below. The original throwable is then rethrown unchanged.
            stream?.close()
            connection?.disconnect()
            throw e
        }
        stream?.close()
        connection?.disconnect()
        // The returned response carries the status code and the decoded UTF-8 body, or null when
        // no stream was available.
        val response = HttpResponse()
        response.code = responseCode
        response.body = body
        return response
    }

    fun forEachRow(consumer: RowConsumer): Int {
        // The cursor is opened through executeQuery, so it uses the SQL, database and optional
        // factory of the query role.
        val cursor = executeQuery()
        var count = 0
        try {
            while (cursor.moveToNext()) {
                // The returned count counts rows that reached the consumer. A row whose consumer
                // throws is counted, but the count is lost because the exception propagates.
                count++
                consumer.accept(cursor)
            }
        } catch (e: Throwable) {
            // If close() also fails, that error is attached as suppressed, so the consumer's
            // exception stays the one that is thrown.
            try {
                cursor.close()
            } catch (closeError: Throwable) {
                e.addSuppressed(closeError)
            }
            throw e
        }
        cursor.close()
        return count
    }

    fun getLoadState(loadType: PageLoadType): PageLoadState {
        // The slot mapping is REFRESH to primary, APPEND to tertiary and PREPEND to secondary.
        // setLoadState and setLoadStates must keep exactly this mapping.
        return when (loadType) {
            PageLoadType.REFRESH -> primary as PageLoadState
            PageLoadType.APPEND -> tertiary as PageLoadState
            PageLoadType.PREPEND -> secondary as PageLoadState
        }
    }

    fun setGifLibraryFile(context: Context): File {
        // Only builds the path: the platform-specific library name inside the app's private "lib"
        // directory, which getDir creates if it does not exist. The library file itself is neither
        // created nor checked.
        val fileName = System.mapLibraryName("pl_droidsonroids_gif")
        return File(context.getDir("lib", 0), fileName)
    }

    /**
     * Adds or replaces one entry in the header map that executeGetRequest sends as request
     * properties.
     */
    fun putParam(str: String, str2: String?) {
        (tertiary as HashMap<String, String?>)[str] = str2
    }

    fun clearScheduledFuture() {
        // Precondition: a scheduled future must be present. cancel() meets it by calling this only
        // after its own null check.
        StateChecks.checkState(
            (secondary as ScheduledFuture<*>?) != null,
            "Caller should have verified scheduledFuture is non-null."
        )
        secondary = null
        // Fails if this task was not registered with the executor in tertiary, so a double clear
        // is caught.
        StateChecks.checkState((tertiary as DelayedExecutor).tasks.remove(this), "Delayed task not found.")
    }

    fun buildOptions(request: CategoryListener, size: TargetSize): ExtendedConfig {
        var config = request.bitmapConfig
        // The config falls back to ARGB_8888 in two cases. One is when transformations exist and
        // the config is not in BitmapConfigs.transformationConfigs. The other is when
        // u1_2.M(config) holds and either allowsHardware rejects the request or the policy in
        // tertiary rejects the size.
        if (request.transformations.isNotEmpty() && !BitmapConfigs.transformationConfigs.contains(config) ||
            u1_2.M(config) && (!allowsHardware(request, config) || !(tertiary as HardwareBitmapPolicy).allowsSize(size))
        ) {
            config = Bitmap.Config.ARGB_8888
        }
        val undefined = UndefinedDimension.instance
        // If either dimension is undefined, the request's scale is replaced by FIT. A size of 200
        // by undefined therefore uses FIT even if the request asked otherwise.
        val scale = if (size.width != undefined && size.height != undefined) request.scale else ScaleMode.FIT
        // RGB_565 is allowed only when the request allows it, no transformations are set and the
        // chosen config is not ALPHA_8.
        val allowRgb565 = request.allowRgb565 && request.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8
        // Color space and disk cache key are left null here. All other fields are copied from the
        // request.
        return ExtendedConfig(
            request.context, config, null, size, scale, RequestChecks.allowInexactSize(request), allowRgb565,
            request.premultipliedAlpha, null, request.headers, request.tags, request.parameters,
            request.memoryCachePolicy, request.diskCachePolicy, request.networkCachePolicy
        )
    }

    fun notifySelectionChanged(key: String, selected: Boolean) {
        val fragment = secondary as MediaPickerFragment
        // The empty-selection placeholder key and a disabled selection produce no store change and
        // no refresh.
        if (fragment.selectionEnabled && key != "__media_details_empty_selection_key__") {
            // The index is looked up before the store changes. That same index is stored on add
            // and passed to FilterAction, so the refresh targets the row the key occupies.
            val index = fragment.indexOf(key)
            if (selected) {
                fragment.getSelectionStore().add(index, key)
            } else {
                fragment.getSelectionStore().remove(key)
            }
            (primary as RecyclerView).post(FilterAction(this, index, 9))
        }
    }

    fun setLoadStates(states: PageLoadStates) {
        primary = states.refresh
        tertiary = states.append
        secondary = states.prepend
    }

    fun setLoadState(type: PageLoadType, state: PageLoadState) {
        when (type) {
            PageLoadType.REFRESH -> primary = state
            PageLoadType.APPEND -> tertiary = state
            PageLoadType.PREPEND -> secondary = state
        }
    }

    fun getLoadStates(): PageLoadStates {
        // Builds the snapshot from primary, secondary and tertiary. getLoadState shows these hold
        // REFRESH, PREPEND and APPEND.
        return PageLoadStates(primary as PageLoadState, secondary as PageLoadState, tertiary as PageLoadState)
    }

    fun executeQuery(): Cursor {
        // Query role: primary is the SQLiteDatabase, secondary is the SQL and tertiary is an
        // optional cursor factory installed by bindArgs.
        val sql = secondary as String
        val database = primary as SQLiteDatabase
        val factory = tertiary as BindingCursorFactory?
        if (factory != null) {
            // The factory path passes null selection args and a null edit table, so bound
            // arguments can come only from the factory.
            return database.rawQueryWithFactory(factory, sql, null, null)
        }
        return database.rawQuery(sql, null)
    }

    /**
     * Falls back to ARGB_8888 when hardware bitmaps are unavailable and disables network reads while offline.
     */
    fun sanitizeOptions(options: ExtendedConfig): ExtendedConfig {
        // Both values start as copies and are replaced only on the branches below. The changed
        // flag decides whether a new config is built at all.
        var config = options.config
        var networkCachePolicy = options.networkCachePolicy
        val isHardware = u1_2.M(config)
        var changed = true
        val hardwareChanged: Boolean
        // Only a hardware config is downgraded, and only while the policy in tertiary reports
        // hardware bitmaps as unavailable.
        if (isHardware && !(tertiary as HardwareBitmapPolicy).isAvailable()) {
            config = Bitmap.Config.ARGB_8888
            hardwareChanged = true
        } else {
            hardwareChanged = false
        }
        if (options.networkCachePolicy.readEnabled) {
            val monitor = secondary as EditorViewModelFactory
            // Reads the online flag under the monitor's lock after ensureActive(). The check and
            // the read therefore see one consistent state.
            val online = synchronized(monitor) {
                monitor.ensureActive()
                monitor.online
            }
            // Offline with network reads enabled sets changed to true even if the config is kept.
            // Online, or with reads already disabled, the result depends only on the hardware
            // downgrade.
            if (!online) {
                networkCachePolicy = CacheMode.DISABLED
            } else {
                changed = hardwareChanged
            }
        } else {
            changed = hardwareChanged
        }
        if (changed) {
            return ExtendedConfig(
                options.context, config, options.colorSpace, options.size, options.scale, options.allowInexactSize,
                options.allowRgb565, options.premultipliedAlpha, options.diskCacheKey, options.headers, options.tags,
                options.parameters, options.memoryCachePolicy, options.diskCachePolicy, networkCachePolicy
            )
        }
        // With no change, the same instance comes back, so callers can compare the result by
        // identity.
        return options
    }

    override fun requestAppSetId(): Task<*> {
        // Returns the task of a fresh CompletionSource. That source is handed to a TaskRunnable,
        // which runs on the executor held in tertiary.
        val source = CompletionSource()
        (tertiary as ExecutorService).execute(TaskRunnable(15, this, source, false))
        return source.task
    }

    override fun onSuccess(json: JSONObject?) {
        val extras = primary as Bundle
        val handler = secondary as UserLoginHandler
        try {
            // Login role: getString throws JSONException when "id" is absent. A null json gives a
            // null user id instead.
            extras.putString("com.facebook.platform.extra.USER_ID", json?.getString("id"))
            // Login completes only after the user id has been put into the extras, so the handler
            // receives it.
            handler.completeLogin(tertiary as LoginRequest, extras)
        } catch (e: JSONException) {
            val client = handler.getClient()
            val pendingRequest = handler.getClient().pendingRequest
            val message = e.message
            // The error text is "Caught exception", followed by ": " and the message when there is
            // one.
            val parts = ArrayList<String>()
            parts.add("Caught exception")
            if (message != null) {
                parts.add(message)
            }
            val text = TextUtils.join(": ", parts)
            client.complete(LoginResult(pendingRequest, Lifecycle.ERROR, null, text, null))
        }
    }

    override fun release(item: Any?): Boolean {
        if (item is PoolableItem) {
            // The verifier is flagged as released before the reset. acquire() clears the flag when
            // the item is handed out again.
            item.getStateVerifier().released = true
        }
        (secondary as InstanceResetter).reset(item)
        // The result is the backing pool's answer, so false means the pool refused the item.
        return (tertiary as SimpleObjectPool).release(item)
    }

    override fun getUri(): Uri {
        return primary as Uri
    }

    override fun requestPermission() {}

    override fun getImageOrientation(): Int {
        val parsers = tertiary as List<HeaderParser>
        // Each header read rewinds the shared stream to its mark first, so earlier reads do not
        // shift where parsing starts.
        val stream = (primary as g_2).e as MarkableBufferedStream
        stream.reset()
        return StateChecks.readOrientation(parsers, stream, secondary as ByteArrayCache)
    }

    override fun getSecondaryUri(): Uri {
        return tertiary as Uri
    }

    override fun get(): Any {
        // Each call builds a new SyncManager with new clock and policy objects. The providers in
        // the three slots supply the cache, tab store and pager adapter.
        val clock = SyncClock(19)
        val policy = SyncPolicy(19)
        val cache = (primary as BottomSheetContentSource).get() as CacheStore
        val store = (secondary as DependencyProvider).get() as TabStore
        val adapter = (tertiary as PagerAdapterProvider).get() as TabPagerAdapter
        return SyncManager(clock, policy, cache, store, adapter)
    }

    override fun getDescription(): ClipDescription {
        return secondary as ClipDescription
    }

    override fun acquire(): Any? {
        // Pooled items are reused first. The factory in primary is called only when the pool
        // returns null.
        var item = (tertiary as SimpleObjectPool).acquire()
        if (item == null) {
            val created = (primary as InstanceFactory).create()
            item = created
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                Log.v("FactoryPools", "Created new " + created.javaClass)
            }
        }
        if (item is PoolableItem) {
            item.getStateVerifier().released = false
        }
        return item
    }

    override fun deselect(key: String) {
        val selectedKeys = tertiary as LazyValue
        // Removal and notification happen only when the key is currently selected and
        // canChangeSelection allows removal. Deselecting an absent key does nothing.
        if (canChangeSelection(key, false) && (selectedKeys.value as HashSet<String>).contains(key)) {
            (selectedKeys.value as HashSet<String>).remove(key)
            notifySelectionChanged(key, false)
        }
    }

    override fun decodeBitmap(options: BitmapFactory.Options): Bitmap {
        val stream = (primary as g_2).e as MarkableBufferedStream
        // The rewind lets a decode follow a header probe on the same stream. This instance is
        // passed as the decoding callback.
        stream.reset()
        return BitmapDecoding.decodeStream(stream, options, this)
    }

    override fun transcode(resource: ResourceHandle, options: DecodeOptions): ResourceHandle? {
        val drawable = resource.get() as Drawable
        // Bitmap drawables are wrapped with the bitmap cache in primary and passed to the byte
        // transcoder. Animated drawables go to the transcoder in tertiary, and any other drawable
        // gives null.
        if (drawable is BitmapDrawable) {
            val bitmapTranscoder = secondary as BitmapByteTranscoder
            val bitmap = drawable.bitmap
            return bitmapTranscoder.transcode(BitmapHolder.obtain(primary as BitmapCache, bitmap), options)
        }
        if (drawable is AnimatedDrawable) {
            return (tertiary as AnimatedTranscoder).transcode(resource, options)
        }
        return null
    }

    @Throws(ImageReadException::class)
    override fun hasExifData(): Boolean {
        val parsers = tertiary as List<HeaderParser>
        val stream = (primary as g_2).e as MarkableBufferedStream
        stream.reset()
        val arrayCache = secondary as ByteArrayCache
        // The mark uses a read limit of 5242880 bytes, so parsers can read that far and still
        // rewind.
        stream.mark(5242880)
        val size = parsers.size
        for (index in 0 until size) {
            val parser = parsers[index]
            // The finally block rewinds after every parser, even one that throws. The next parser,
            // or the caller, therefore starts from the mark.
            val found = try {
                parser.hasExifSegment(stream, arrayCache)
            } finally {
                stream.reset()
            }
            // Stops at the first parser that finds an EXIF segment. Parsers after it are not
            // consulted.
            if (found) {
                return true
            }
        }
        return false
    }

    override fun onResponse(name: String?, status: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?) {
        (tertiary as UploadHandler).handleResponse(true, status, error, body, primary as String, secondary as ArrayList<*>)
    }

    override fun getInputContentInfo(): Any? {
        return null
    }

    override fun stopGrowingBuffers() {
        val stream = (primary as g_2).e as MarkableBufferedStream
        // Capping markLimit at the current buffer length under the stream's lock keeps the buffer
        // from growing further for marked reads.
        synchronized(stream) {
            stream.markLimit = stream.buffer.size
        }
    }

    override fun onCategoriesLoaded(list: List<*>?) {
        val browser = primary as CategoryBrowser
        if (list != null) {
            (list as MutableList<*>).removeAt(0)
            val adapter = browser.adapter
            val items = adapter.items as ArrayList<Any?>
            items.clear()
            items.addAll(list)
            adapter.notifyDataSetChanged()
        }
        // Loading finishes on both the null and the non-null path, and onLoadingFailed finishes it
        // too, so the loading state is always closed.
        CategoryBrowser.finishLoading(secondary as BrowserState, browser, tertiary as LoadParams)
    }

    override fun onComplete(task: Task<Any?>) {
        val pendingTasks = primary as PendingTasks
        val key = secondary as String
        val future = tertiary as ScheduledFuture<*>
        // The pending map is changed while holding its own lock, so concurrent completions cannot
        // corrupt it.
        synchronized(pendingTasks.pending) {
            pendingTasks.pending.remove(key)
        }
        // cancel(false) stops the scheduled future without interrupting it if it is already
        // running.
        future.cancel(false)
    }

    override fun onLoadingFailed(er: ErrorMessage) {
        CategoryBrowser.finishLoading(secondary as BrowserState, primary as CategoryBrowser, tertiary as LoadParams)
    }

    override fun isSelected(key: String): Boolean {
        return ((tertiary as LazyValue).value as HashSet<String>).contains(key)
    }

    override fun onFailure(error: SdkException?) {
        val handler: LoginHandler = secondary as UserLoginHandler
        val client = handler.getClient()
        val pendingRequest = handler.getClient().pendingRequest
        val message: String?
        if (error != null) {
            // A null error gives just "Caught exception" with no suffix.
            message = error.message
        } else {
            message = null
        }
        val parts = ArrayList<String>()
        parts.add("Caught exception")
        if (message != null) {
            parts.add(message)
        }
        val text = TextUtils.join(": ", parts)
        client.complete(LoginResult(pendingRequest, Lifecycle.ERROR, null, text, null))
    }

    override fun getImageType(): ImageType {
        val parsers = tertiary as List<HeaderParser>
        val stream = (primary as g_2).e as MarkableBufferedStream
        stream.reset()
        return StateChecks.readType(parsers, stream, secondary as ByteArrayCache)
    }

    override fun select(key: String) {
        val selectedKeys = tertiary as LazyValue
        // A select that is not allowed, or a key that is already selected, returns early. Repeated
        // selects therefore notify only once.
        if (!canChangeSelection(key, true) || (selectedKeys.value as HashSet<String>).contains(key)) {
            return
        }
        (selectedKeys.value as HashSet<String>).add(key)
        notifySelectionChanged(key, true)
    }

    fun addListener(listener: ChangeListener) {
        (primary as ArrayList<ChangeListener>).add(listener)
    }

    fun bindArgs(vararg args: Any?) {
        // The args are kept in a cursor factory. After this call, executeQuery takes the
        // rawQueryWithFactory path.
        tertiary = BindingCursorFactory(0, args)
    }

    /**
     * Section headers never change selection; adding is refused once the multi-selection limit is reached.
     */
    fun canChangeSelection(key: String, adding: Boolean): Boolean {
        val fragment = secondary as MediaPickerFragment
        val selection = fragment.config.selection
        // A SingleSelection always returns false here. Any other selection type throws
        // InvalidBranchException.
        if (selection is MultiSelection) {
            if (selection.enabled) {
                val maxSelectedCount = selection.maxSelectedCount
                if (maxSelectedCount != null) {
                    val limit = maxSelectedCount
                    // The limit blocks only additions. With maxSelectedCount 3 and 3 items stored,
                    // a select returns false but a deselect can still pass. A null maximum means
                    // no limit.
                    if (fragment.getSelectionStore().count() >= limit && adding) {
                        return false
                    }
                }
                if (!key.startsWith("__section__", false)) {
                    return true
                }
            }
        } else if (selection !is SingleSelection) {
            throw InvalidBranchException(0)
        }
        return false
    }

    fun cancel() {
        (tertiary as DelayedExecutor).flush()
        val future = secondary as ScheduledFuture<*>?
        if (future != null) {
            future.cancel(false)
            clearScheduledFuture()
        }
    }

    @Synchronized
    fun ensureCreated() {
        // Runs under the instance lock, so the factory in primary is applied at most once while
        // secondary stays set. After cancel() clears secondary, it may be applied again.
        if ((secondary as ScheduledHandle?) == null) {
            secondary = (primary as FactoryFunction).apply(tertiary as DelayedExecutor) as ScheduledHandle
        }
    }

    /** The gesture trackers of the touch-reset role, held in primary. */
    @Suppress("UNCHECKED_CAST")
    val trackers: List<GestureTracker>
        get() = primary as List<GestureTracker>
}
