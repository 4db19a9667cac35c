/*
 * Bundles many unrelated callback roles into one class: the integer kind picks a role, and payload
 * holds the object that role works on, such as a loader cache, file cache, video renderer, font
 * picker, sticker sheet or buffer pool. Constructors either take the payload directly or build one
 * from the kind, a view, pool settings or a wrapped transition. Most interface methods cast
 * payload to the one type their role expects. createFetcher, onItemSelected and stopLoading each
 * serve two roles and branch on kind to pick one. Calling a casting method on an instance built
 * for another role fails at the cast.
 */
package app.media6

import com.galdafen.droid.gifmaker.R
import app.adapter2.ObjectAdapter
import app.callback.DispatchingCallback
import app.database.CompositionFactory
import app.database.CompositionResult
import app.dialog.EditOption
import app.dialog.ProgressDialog
import app.fonts.ChoiceItem
import app.fonts.ServerFont
import app.gifmaker.font.FontPickerFragment
import app.gifmaker.font.ProgressReporter
import app.network.NetworkGroup
import app.gifmaker.font.FontDownloadListener
import sticker.picker.StickerPickerSheet
import downloads.FragmentHelper
import types.TypeRef
import appcontext.AppContextHolder
import session.Session
import session.SessionConfig
import screen.EditorScreen
import screen.ScreenTask
import scope.TypeScope
import descriptors.ClassEntity
import lookup.ScopeEntry
import graph.Neighbors
import options.OptionSelector
import transition.ImageTransition
import target.ImageTarget
import tasks.TaskScheduler
import connection.PoolDelegate
import connection.RouteRegistry
import pooling.PoolSettings
import config.ConfigListener
import config.ConfigUpdate
import settings.ConfigHandler
import requests.Subscription
import insets.InsetsApi30
import insets.InsetsLegacy
import media.FrameSize
import media.MediaConstants
import metadata.MetadataHolder
import encoding.EncodeOptions
import encoding.FileEncoder
import stream.StreamHolder
import selection.SelectionListener
import loading.Loader
import loading.LoaderCache
import loading.LoaderDelegate
import loading.LoaderFactory
import loading.LoaderRegistry
import cacheloading.CacheLoader
import video.FirstFrameEvent
import video.VideoRenderer
import video.VideoSinkListener
import tagscreen.TagScreen
import factory.TransitionSource
import registry.GroupOverride
import registry.RegistryEntry
import registry.RegistryOwner
import persistence.SharedSet
import sets.SharedSets
import accessibility.NodeInfo
import accessibility.NodeProviderApi19
import accessibility.NodeProviderApi26
import tracks.TrackConfig
import logging.Logs
import events.EventSource
import bufferpool.ArrayBufferPool
import com.galdafen.droid.gifmaker.creategif.fragment.GifFragment
import com.google.android.gms.internal.ads.le_2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.View
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

/**
 * One instance serves exactly one role, fixed at construction. Only the methods matching that
 * role's payload type can be called safely; the others throw on their cast of payload.
 */
class MultiRoleDelegate : LoaderFactory, FileEncoder, StreamHolder, Neighbors, VideoSinkListener, OptionSelector, ImageTransition, EditOption, ConfigListener, SelectionListener {
    // Selects which role this instance plays.
    @JvmField
    val kind: Int

    /**
     * Holds the object the current role operates on. It is mutable only so that takeStream can
     * hand the stream off once and then clear it.
     */
    @JvmField
    var payload: Any? = null

    constructor(kind: Int, payload: Any?) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * The flag is not read, and payload stays null for instances built this way.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Builds a default payload from the kind alone. For example, kind 4 gets a LoaderCache that
     * createFetcher later wraps, and kind 6 gets the FileCacheHelper used by CacheLoader.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> {
                payload = LoaderCache(7)
            }
            6 -> {
                payload = FileCacheHelper(6)
            }
            // The four identifiers are passed to NetworkGroup in exactly this order.
            10 -> {
                val arrayList = ArrayList<String>()
                arrayList.add("bcl_droid_gifmaker_001")
                arrayList.add("bcl_droid_gifmaker_003")
                arrayList.add("bcl_droid_gifmaker_002")
                arrayList.add("bcl_droid_gifmaker_004")
                payload = NetworkGroup(arrayList)
            }
            12 -> {
                payload = AppContextHolder.context().getSharedPreferences("AI_GIF_Generator_Prefs", 0)
            }
            14 -> {
                payload = HashSet<Any>()
            }
            15 -> {
                payload = CopyOnWriteArrayList<Any>()
            }
            // The provider is chosen by API level at construction time, and it receives this
            // instance so it can call back into createNodeInfo and findFocusedNode.
            23 -> {
                payload = if (Build.VERSION.SDK_INT >= 26) NodeProviderApi26(this) else NodeProviderApi19(this)
            }
            else -> {
                payload = le_2.k.r() as String?
            }
        }
    }

    /**
     * The event source is not stored. Kind 0 routes createFetcher to its else branch, which builds
     * a CacheLoader over this cache.
     */
    constructor(cache: FileCacheHelper, source: EventSource) {
        kind = 0
        payload = cache
    }

    constructor(
        firstSetting: Int,
        secondSetting: Int,
        thirdSetting: Int,
        fourthSetting: Int,
        firstOption: Boolean,
        secondOption: Boolean,
        routes: RouteRegistry
    ) {
        // The same scheduler instance goes both to the delegate and to its settings, so both
        // schedule work on one scheduler.
        kind = 28
        val scheduler = TaskScheduler.instance
        payload = PoolDelegate(
            scheduler,
            PoolSettings(scheduler, firstSetting, secondSetting, thirdSetting, fourthSetting, firstOption, secondOption, routes)
        )
    }

    /**
     * Wraps another transition; applyBitmap converts the Bitmap to a drawable before delegating to
     * it.
     */
    constructor(source: TransitionSource, transition: ImageTransition) {
        kind = 19
        payload = transition
    }

    constructor(view: View) {
        kind = 21
        // On API 30 and later, the controller also has its view field assigned after construction.
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = InsetsApi30(view)
            controller.view = view
            payload = controller
        } else {
            payload = InsetsLegacy(view)
        }
    }

    /**
     * Kind 4 wraps the LoaderCache in a LoaderDelegate. Every other kind, including 0 and 6,
     * treats payload as a FileCacheHelper. The registry argument is not used.
     */
    override fun createFetcher(registry: LoaderRegistry): Loader {
        when (kind) {
            4 -> {
                return LoaderDelegate(1, payload as LoaderCache)
            }
            else -> {
                return CacheLoader(payload as FileCacheHelper)
            }
        }
    }

    /**
     * Resolves each direct supertype of the class to its original declaration and looks it up in
     * the scope. Supertypes without a declaration, whose declaration is not a class, or that the
     * scope cannot resolve are dropped. The result can therefore be shorter than the supertype
     * list, or empty.
     */
    override fun supertypesOf(node: Any?): Iterable<ScopeEntry> {
        val scope = payload as TypeScope
        val classEntity = node as ClassEntity
        val supertypes = classEntity.typeConstructor.supertypes
        val list = ArrayList<ScopeEntry>()
        for (type in supertypes as Iterable<TypeRef>) {
            val declaration = type.typeConstructor.declaration
            val original = declaration?.original
            val superClass = original as? ClassEntity
            val entry = if (superClass != null) scope.lookup(superClass) else null
            if (entry != null) {
                list.add(entry)
            }
        }
        return list
    }

    fun attach(session: Session) {}

    /**
     * Does nothing until an output surface exists. The timestamp is taken when this callback runs,
     * not when the handler later runs the event.
     */
    override fun onFirstFrameRendered() {
        val renderer = payload as VideoRenderer
        val surface = renderer.outputSurface
        if (surface != null) {
            val dispatcher = renderer.eventDispatcher
            val handler = dispatcher.handler as Handler?
            if (handler != null) {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                handler.post(FirstFrameEvent(dispatcher, surface, elapsedRealtime))
            }
            // The flag is set even when there is no handler to post the event to.
            renderer.renderedFirstFrame = true
        }
    }

    /**
     * Kind 18 drives the sticker category list; every other kind expects a ChoiceItem and a
     * FontPickerFragment.
     */
    override fun onItemSelected(position: Int, item: Any?) {
        when (kind) {
            18 -> {
                val stickerPickerSheet = payload as StickerPickerSheet
                val selectedPosition = stickerPickerSheet.selectedCategoryIndex
                // The old index is saved before it is overwritten so that both rows redraw. Moving
                // from category 2 to 5 notifies row 2, then row 5.
                stickerPickerSheet.initialSelection = selectedPosition.get()
                selectedPosition.set(position)
                val categoryAdapter = stickerPickerSheet.categoryAdapter
                categoryAdapter.notifyItemChanged(stickerPickerSheet.initialSelection)
                categoryAdapter.notifyItemChanged(position)
                stickerPickerSheet.showSelectedCategory()
            }
            else -> {
                val choiceItem = item as ChoiceItem
                val fontPickerFragment = payload as FontPickerFragment
                // This is an identity check, so tapping the font that is already selected does
                // nothing.
                if (choiceItem !== fontPickerFragment.selectedFont.get()) {
                    val font = choiceItem.createResource(fontPickerFragment.requireContext())
                    if (font != null) {
                        fontPickerFragment.applyFont(font)
                        fontPickerFragment.selectFont(choiceItem)
                    } else if (choiceItem is ServerFont) {
                        val progressDialog = ProgressDialog(fontPickerFragment.requireContext(), ObjectAdapter(fontPickerFragment))
                        progressDialog.setSubtitleVisible(true)
                        progressDialog.setMessage(fontPickerFragment.getString(R.string.downloading_font))
                        progressDialog.show()
                        val subscription = FragmentHelper.download(choiceItem.fontDownloadUrl, choiceItem.getFontDirectory().absolutePath, choiceItem.fontId).build()
                        // Progress updates and cancellation both report into the same dialog that
                        // was just shown.
                        subscription.onProgress = DispatchingCallback(8, progressDialog, choiceItem)
                        subscription.onCancel = ProgressReporter(progressDialog, 0)
                        // The listener receives the fragment, item and dialog so the download result
                        // can apply the font and dismiss the dialog.
                        subscription.start(FontDownloadListener(fontPickerFragment, choiceItem, progressDialog, 15))
                        // The running download is kept on the fragment, so the fragment holds a
                        // reference to it after this method returns.
                        fontPickerFragment.subscription = subscription
                    }
                }
            }
        }
    }

    override fun onConfigUpdated(update: ConfigUpdate) {
        (payload as ConfigHandler).apply(update)
    }

    /**
     * The position argument is ignored. The state is recomputed first, so both the posted
     * ScreenTask and refresh see the new state.
     */
    override fun onPositionChanged(position: Int) {
        val editorScreen = payload as EditorScreen
        editorScreen.currentState = editorScreen.computeState()
        editorScreen.binding().container.post(ScreenTask(editorScreen, 3))
        editorScreen.refresh()
    }

    override fun applyBitmap(current: Any?, target: ImageTarget): Boolean {
        val resources = target.view.resources
        // The drawable is built with the target view's resources, so the bitmap is scaled for that
        // view's display density.
        val drawable = BitmapDrawable(resources, current as Bitmap)
        return (payload as ImageTransition).applyBitmap(drawable, target)
    }

    /**
     * Copies the input stream into the file through a pooled 64 KiB buffer. Each read fills at
     * most 65536 bytes, so a 150000-byte stream takes at least three writes. It returns false on
     * any IOException, after a debug log if logging is enabled for the tag.
     */
    override fun encodeToFile(data: Any?, file: File, options: EncodeOptions): Boolean {
        val stream = data as InputStream
        val pool = payload as ArrayBufferPool
        val buffer = pool.acquire(65536, ByteArray::class.java) as ByteArray
        var output: OutputStream? = null
        try {
            val fileOutput = FileOutputStream(file)
            output = fileOutput
            while (true) {
                val read = stream.read(buffer)
                if (read == -1) {
                    break
                }
                fileOutput.write(buffer, 0, read)
            }
            fileOutput.close()
            return true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
            return false
        } finally {
            if (output != null) {
                try {
                    output.close()
                } catch (e: IOException) {
                }
            }
            pool.release(buffer)
        }
    }

    override fun onFrameDropped() {
        val renderer = payload as VideoRenderer
        if (renderer.outputSurface != null) {
            // A drop is counted only while a surface is attached.
            renderer.updateDroppedFrames(0, 1)
        }
    }

    fun createNodeInfo(id: Int): NodeInfo? {
        return null
    }

    /**
     * A null tag leaves both the text field and the adapter selection unchanged.
     */
    override fun setTag(tag: String?) {
        if (tag != null) {
            val tagPanel = (payload as TagScreen).tagPanel
            tagPanel.binding.tagText.setText(tag)
            tagPanel.tagAdapter.select(tag, false)
        }
    }

    fun findFocusedNode(id: Int): NodeInfo? {
        return null
    }

    @Throws(IOException::class)
    fun parseAnimation(context: Context, url: String, stream: InputStream, contentType: String?, cacheKey: String?): CompositionResult {
        val cache = payload as FileCacheHelper
        var type = contentType
        // A missing content type defaults to JSON, so only the URL suffix can then select ZIP or
        // GZIP.
        if (type == null) {
            type = "application/json"
        }
        val format: AnimationFormat
        val result: CompositionResult
        if (!type.contains("application/zip") && !type.contains("application/x-zip")
            && !type.contains("application/x-zip-compressed") && !url.split("?")[0].endsWith(".lottie")) {
            if (!type.contains("application/gzip") && !type.contains("application/x-gzip")
                && !url.split("?")[0].endsWith(".tgs")) {
                Logs.trace()
                format = AnimationFormat.JSON
                if (cacheKey != null) {
                    val file = cache.writeTempFile(url, stream, format)
                    result = CompositionFactory.fromStream(FileInputStream(file.absolutePath), url)
                } else {
                    result = CompositionFactory.fromStream(stream, null)
                }
            } else {
                Logs.trace()
                format = AnimationFormat.GZIP
                if (cacheKey != null) {
                    val file = cache.writeTempFile(url, stream, format)
                    result = CompositionFactory.fromStream(GZIPInputStream(FileInputStream(file)), url)
                } else {
                    result = CompositionFactory.fromStream(GZIPInputStream(stream), null)
                }
            }
        } else {
            Logs.trace()
            format = AnimationFormat.ZIP
            if (cacheKey != null) {
                val file = cache.writeTempFile(url, stream, format)
                result = CompositionFactory.fromZip(context, ZipInputStream(FileInputStream(file)), url)
            } else {
                result = CompositionFactory.fromZip(context, ZipInputStream(stream), null)
            }
        }
        // The temp file is promoted only after a successful parse. A failed parse leaves it under
        // its temporary name.
        if (cacheKey != null && result.value != null) {
            val fileName = FileCacheHelper.fileNameFor(url, format, true)
            val file = File(cache.cacheDir(), fileName)
            // The final name is the temp path with every ".temp" removed.
            val path = file.absolutePath.replace(".temp", "")
            val target = File(path)
            val renamed = file.renameTo(target)
            target.toString()
            Logs.trace()
            // A failed rename is logged only; the parsed result is still returned.
            if (!renamed) {
                Logs.warning("Unable to rename cache file " + file.absolutePath + " to " + target.absolutePath + ".")
            }
        }
        return result
    }

    override fun cancel() {
        (payload as VideoRenderer).renderCallback?.trigger()
    }

    /**
     * Starts from the base URL held in payload and appends each entry as a query parameter, which
     * the builder encodes. For example, base "a/b" with {q=cat} gives "a/b?q=cat". Keys and values
     * must be strings or null, or the casts throw.
     */
    fun buildUrl(params: Map<*, *>): String {
        val builder = Uri.parse(payload as String?).buildUpon()
        for ((key, value) in params) {
            builder.appendQueryParameter(key as String?, value as String?)
        }
        return builder.build().toString()
    }

    override fun onVideoSizeChanged(videoSize: FrameSize) {}

    fun getConfig(): TrackConfig? {
        return null
    }

    fun getExistingConfig(): SessionConfig? {
        // A null payload is returned as null instead of throwing.
        return payload as SessionConfig?
    }

    /** As a progress dialog's cancel listener: stops the download the dialog shows. */
    override fun onCancel() = stopLoading()

    override fun stopLoading() {
        when (kind) {
            // The request is cleared after cancelling, so a second call finds null and does
            // nothing.
            24 -> {
                val gifFragment = payload as GifFragment
                gifFragment.downloadRequest?.cancel()
                gifFragment.downloadRequest = null
            }
            else -> {
                // Here the request stays referenced after cancel; a null request is skipped.
                val request = (payload as MetadataHolder).request as Subscription?
                request?.cancel()
            }
        }
    }

    /**
     * Returns an enabled override's values as they are, ignoring the group's members. Otherwise it
     * unions the value sets of every listed key that exists in entries. A group with no members
     * listed yields EMPTY.
     */
    fun valuesFor(group: Int): SharedSet {
        val snapshot = (payload as RegistryOwner).snapshot()
        val entries = snapshot.entries as HashMap<Any?, Any?>
        val groups = snapshot.groups as HashMap<Any?, Any?>
        val groupOverride = (snapshot.overrides as HashMap<Any?, Any?>)[group] as GroupOverride?
        var result: SharedSet
        if (groupOverride != null && groupOverride.enabled) {
            result = SharedSets.EMPTY.plus(groupOverride.values)
        } else {
            result = SharedSets.EMPTY
            if (groups.containsKey(group)) {
                for (key in groups[group] as List<*>) {
                    if (entries.containsKey(key)) {
                        var merged = (entries[key] as RegistryEntry).state.values as SharedSet
                        // Merge the smaller set into the larger one.
                        if (result.backing.size >= merged.backing.size) {
                            val smaller = merged
                            merged = result
                            result = smaller
                        }
                        for (element in result) {
                            merged = merged.plus(element)
                        }
                        result = merged
                    }
                }
            }
        }
        return result
    }

    fun getUuid(): UUID {
        return MediaConstants.EMPTY_UUID
    }

    fun getVersion(): Int {
        return 1
    }

    /**
     * Hands the stream to the caller exactly once: a second call returns null, so the caller owns
     * closing it.
     */
    fun takeStream(): InputStream? {
        val inputStream = payload as InputStream?
        payload = null
        return inputStream
    }

    fun handleOption(id: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    fun detach(session: Session) {}

    fun canHandle(name: String?): Boolean {
        return false
    }
}
