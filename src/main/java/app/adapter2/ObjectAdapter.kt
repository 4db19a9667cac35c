/*
 * Holds one object in the field wrapped and serves many unrelated interfaces. Each method casts
 * that field to the type it needs: a byte buffer for header reading, a bound SQL query, a
 * reflection declaration container, a screen, activity or fragment for callbacks, a content
 * provider client, an install referrer client, and more. A constructor fixes which object is
 * stored, and only the methods written for that type work afterwards. Any other method fails at
 * its cast. The buffer methods read, skip, readUnsignedByte and readUnsignedShort all share and
 * move the buffer's position, and queryProvider can use the client until close lets it go.
 */
package app.adapter2

import android.app.Activity
import android.app.Application
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import appgraph.GraphModule

import clock.TimeSource

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.galdafen.droid.gifmaker.aiGifGenerator.AiGifResultActivity
import com.galdafen.droid.gifmaker.trim.GifTrimActivity
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.i_2
import com.google.android.gms.internal.measurement.u1_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.p_2

import coroutinesupport.TaskContinuation

import crashsettings.CrashSettings
import crashsettings.SettingsTransform

import app.crash.CrashGuard as CrashShield

import desugar.ExecutorCloser

import dialogs.ExitDialogListener

import fonts.ProviderQuery

import app.dispatch5.ItemQuery as ProcessingData
import app.dispatch5.ResultCallback as ProcessingResultListener
import app.dispatch5.ResultListener as TrimDataListener
import app.dispatch5.ExtractionData as TrimSelection

import glidemodel.AssetFetcherProvider
import glidemodel.AssetLoader
import glidemodel.Loader
import glidemodel.LoaderFactory
import glidemodel.LoaderRegistry

import imageheader.EndOfReaderException
import imageheader.HeaderReader

import inject.Memoizer
import inject.ValueProvider

import kbinary.ReflectBinaryClass

import kdescriptors.DescVisitor
import kdescriptors.FunctionDesc

import kdescriptorsimpl.ConstructorDesc
import kdescriptorsimpl.GetterDesc
import kdescriptorsimpl.PropertyDesc
import kdescriptorsimpl.SetterDesc

import kmetadata.MetadataVersion

import knames.ClassIdentifier

import kreflect.DeclarationContainer
import kreflect.FunctionImpl
import kreflect.MutableProperty0Impl
import kreflect.MutableProperty1Impl
import kreflect.MutableProperty2Impl
import kreflect.Property0Impl
import kreflect.Property1Impl
import kreflect.Property2Impl
import kreflect.ReflectionInternalError

import layouts.InsetAwareLayout

import network.NetworkFactory

import referrer.ReferrerCallback

import repository.CompositeFactory
import repository.RepositoryFactory

import roomquery.BoundQuery
import roomquery.MapBuilder

import screencallbacks.DisposeListener
import app.dialog.EditOption
import app.gifmaker.font.FontPickerFragment

import screens.HostScreen

import sdk.SdkContext

import services.ApplicationModule
import services.ApplicationService
import services.ServiceFactory

import settingsdefaults.DefaultSettingsTransform

import settingsv3.SettingsV3Transform

import sqlquery.SqlProgram
import sqlquery.SqlQuery

import storage.StorageFactory

import trimmer.OnSlidingWindowDrawListener

import support.ClassLoading
import support.ReflectClassFactory

import ui.BlockDetailViewHolder
import ui.DraggableListAdapter
import ui.ModuleFactory

import uistate.ItemState

import usecase.UseCaseFactory

import viewcompat.InsetsListener
import viewcompat.InsetsSnapshot

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicInteger

import org.json.JSONException
import org.json.JSONObject

class ObjectAdapter : InstallReferrerStateListener, LoaderFactory, AssetFetcherProvider, DescVisitor, HeaderReader,
    ProcessingResultListener, TrimDataListener, InsetsListener, ProviderQuery, ExitDialogListener,
    OnCompleteListener<Any?>, ServiceFactory, DisposeListener, SqlQuery, EditOption, OnSlidingWindowDrawListener {

    /**
     * Set exactly once by whichever constructor runs. It may be null only through the Any?, Uri,
     * RecyclerView? or ContentProviderClient paths, and every method other than queryProvider and
     * close casts it without a null check.
     */
    @JvmField
    val wrapped: Any?

    constructor(o: Any?){
        wrapped = o

    }
    // The kind selects which shared object is wrapped
    constructor(i:Int){
        // For example, 29 gives a counter starting at zero, and 0, the value getInstance passes,
        // falls through to SharedDefaults.
        wrapped = when (i) {
            29 -> AtomicInteger(0)
            20 -> HashSet<Any>()
            else -> SharedDefaults()
        }
    }
    constructor(container: DeclarationContainer){
        wrapped = container

    }
    constructor(builder: MapBuilder) {
        // The builder's values are copied into a fresh HashMap before being wrapped read-only, so
        // later changes to the builder do not show through, and callers cannot change the stored
        // map. A value that is not a HashMap fails at the cast.
        wrapped = Collections.unmodifiableMap(
            HashMap(builder.values as HashMap<*, *>) // NOSONAR
        )
    }
    constructor(classLoader: ClassLoader) {
        wrapped = classLoader
    }
    override fun getLocationProvider(): Any {
        // The wrapped module must expose an Application, and each call builds a new
        // ApplicationService around it.
        val application = (wrapped as ApplicationModule).application as Application

        return ApplicationService(application)
    }
    constructor(
        context: Context,
        uri: Uri
    ) {
        // The platform returns null when no provider matches the URI. queryProvider and close both
        // treat that null as nothing to do.
        wrapped = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    constructor(
        module: GraphModule,
        ) {
        // Wires the providers in dependency order. Storage and network sit over the module
        // factory, the repository over the module factory and storage, and the composite over
        // repository and network. The stored value is the memoized use-case provider built on the
        // composite.
        val moduleFactory = ModuleFactory(16, module)
        val storageProvider: ValueProvider = Memoizer.memoize(StorageFactory(20, moduleFactory))
        val repositoryProvider: ValueProvider = Memoizer.memoize(RepositoryFactory(10, moduleFactory, storageProvider))
        val networkProvider: ValueProvider = Memoizer.memoize(NetworkFactory(moduleFactory))
        val compositeProvider: ValueProvider =
            Memoizer.memoize(CompositeFactory(repositoryProvider, networkProvider, moduleFactory, 12))
        wrapped = Memoizer.memoize(UseCaseFactory(21, compositeProvider))
    }

    /**
     * Copies only the left, top and right insets onto the layout before it re-applies them, so
     * bottom insets never reach it.
     */
    override fun onApplyWindowInsets(view: View, c0: InsetsSnapshot): InsetsSnapshot {
        (wrapped as InsetAwareLayout).insetLeft = c0.getLeft()
        (wrapped as InsetAwareLayout).insetTop = c0.getTop()
        (wrapped as InsetAwareLayout).insetRight = c0.getRight()
        (wrapped as InsetAwareLayout).applyInsets()
        // The snapshot is returned as received, so the insets are handed on unchanged.
        return c0
    }

    constructor(
        recyclerView: RecyclerView?
    ) {
        u1_2.k(recyclerView != null)
        wrapped = recyclerView
    }
    constructor(
        buffer: ByteBuffer
    ) {
        wrapped = buffer
        // Sets big-endian order on the shared buffer for any multi-byte reads done through it. The
        // buffer's position is left where the caller had it.
        buffer.order(ByteOrder.BIG_ENDIAN)
    }
    constructor(
        client: InstallReferrerClient,
        callback: ReferrerCallback
    ) {
        // Only the client is stored, and onInstallReferrerSetupFinished later reads the referrer
        // through it and ends its connection.
        wrapped = client


    }

    /**
     * The wrapped object must be a DraggableListAdapter and the holder a BlockDetailViewHolder.
     * Drag and swipe flags are set on start and cleared on finish, and any other state is ignored.
     */
    fun onItemStateChanged(newState: ItemState, viewHolder: RecyclerView.ViewHolder) {
        val adapter = wrapped as DraggableListAdapter
        val bdh = viewHolder as BlockDetailViewHolder
        when (newState) {
            ItemState.DRAG_STARTED -> {
                bdh.isDragging = true
                // NO_POSITION means the holder is no longer bound to an item, so the item lookup
                // is skipped.
                if (bdh.getAdapterPosition() != RecyclerView.NO_POSITION) {

                    adapter.items[bdh.getAdapterPosition()]
                }
            }

            ItemState.DRAG_FINISHED -> {
                bdh.isDragging = false
                if (bdh.getAdapterPosition() != RecyclerView.NO_POSITION) {

                    adapter.items[bdh.getAdapterPosition()]
                }
            }
            ItemState.SWIPE_STARTED -> {
                bdh.isSwiping = true;
                if (bdh.getAdapterPosition() != RecyclerView.NO_POSITION) {

                    adapter.items[bdh.getAdapterPosition()]
                }
            }
            ItemState.SWIPE_FINISHED -> {
                bdh.isSwiping = false
            }
            else -> {
            }
        }

    }

    /**
     * Follows the stream convention. It copies at most the remaining bytes into the start of
     * buffer and returns -1 once nothing is left. For example, with 3 bytes remaining and length
     * 8, it copies 3 and returns 3, and the next call returns -1.
     */
    override fun read(buffer: ByteArray, length: Int): Int {
        var length = length
        val data = wrapped as ByteBuffer
        length = Math.min(length, data.remaining())
        if (length == 0) {
            return -1
        }
        data[buffer, 0, length]
        return length
    }
    /**
     * Ends the trim screen with result code 1000, the same as close2, whereas clear finishes it
     * without setting a result.
     */
    override fun releaseResources(){
        val activity = wrapped as GifTrimActivity
        activity.setResult(1000)
        activity.finish()
    }

    override fun createProperty(descriptor: PropertyDesc, data: Any?): Any {
        val dC = wrapped as DeclarationContainer
        // Number of receivers decides the property arity
        val wRC = (if (descriptor.extensionReceiverParameter != null) 1 else 0) +
            (if (descriptor.dispatchReceiverParameter != null) 1 else 0)

        return if (descriptor.isVar) {
            when (wRC) {
                0 -> MutableProperty0Impl(dC, descriptor)
                1 -> MutableProperty1Impl(dC, descriptor)
                2 -> MutableProperty2Impl(dC, descriptor)

                else -> throw ReflectionInternalError("Unsupported property: $descriptor")

            }
        } else {
            when (wRC)  {
                0 -> Property0Impl(dC, descriptor)
                1 -> Property1Impl(dC, descriptor)
                2 -> Property2Impl(dC, descriptor)
                else -> throw ReflectionInternalError("Unsupported property: $descriptor")
            }
        }
    }

    override fun createSimpleValue(descriptor: FunctionDesc, data: Any?): Any {
        // Every function-like descriptor, including the constructor, setter and getter paths
        // below, becomes a FunctionImpl over the same wrapped container.
        return FunctionImpl((wrapped  as DeclarationContainer), descriptor )
    }
    override fun createListValue(descriptor: ConstructorDesc, data: Any?): Any {

        return createSimpleValue(descriptor, data)
    }
    override fun createSetValue(descriptor: SetterDesc, data: Any?): Any {
        return createSimpleValue(descriptor, data)

    }
    override fun createAssetFetcher(
        manager: AssetManager,
        path: String
    ): DataFetcher<*> {
        return i_2(manager, path, 0)
    }
    override fun createMapValue(descriptor: GetterDesc, data: Any?): Any {
        return createSimpleValue(descriptor, data)

    }

    override fun createSource(registry: LoaderRegistry): Loader {
        // This adapter is passed as the third argument, and it implements AssetFetcherProvider
        // through createAssetFetcher above.
        return AssetLoader(0, wrapped as AssetManager, this)
    }
    override fun clear(){



        (wrapped as GifTrimActivity).finish()
    }

    override fun release() {
        val screen = wrapped as HostScreen
        // The task is cancelled and the field cleared, so a second release finds null and does
        // nothing.
        val pendingTask = screen.pendingTask
        pendingTask?.cancel()
        screen.pendingTask = null
    }

    override fun skip(n: Long): Long {


        // Clamps the skip to what remains. With 5 bytes left and n = 100, the position advances by
        // 5 and 5 is returned.
        val skip = Math.min((wrapped as ByteBuffer).remaining().toLong(), n).toInt()
        ((wrapped as ByteBuffer) as Buffer).position((wrapped as ByteBuffer).position() + skip)
        return skip.toLong()
    }

    override fun bindStatementArguments(statement: SqlProgram) {
        val state = wrapped as BoundQuery
        // Binding slots are 1-based and index 0 of the arrays is not used, which is why
        // getArgCount subtracts one. Type codes are 1 long, 2 double, 3 string, 4 blob and 5 null,
        // and any other code leaves the slot unbound. An empty string or blob slot marked 3 or 4
        // throws at the non-null assertion.
        for (i in 1 until (state.bindingTypes.size ) ) {
            when (state.bindingTypes[i]) {
                1 -> statement.bindLong(i, (state).longBindings[i])
                2 -> statement.bindDouble(i, (state).doubleBindings[i])
                3 -> statement.bindString(i, (state  ).stringBindings[i]!!)
                4 -> statement.bindBlob((state).blobBindings[i]!!, i)
                5 -> statement.bindNull(i)
            }

        }
    }

    override fun getArgCount(): Int {
        // For example, a bindingTypes array of size 4 reports 3 arguments, bound at slots 1 to 3.
        return (wrapped as BoundQuery).bindingTypes.size - 1
    }

    override fun onResult(processingData: ProcessingData) {
        val aiGifResultActivity = wrapped as AiGifResultActivity
        // Same data with the frame rate set to 10
        val result = ProcessingData(
            processingData.type,
            processingData.inputUris,
            processingData.inputFramesFolderPath,
            processingData.frameIds,
            processingData.frameWidth,
            processingData.frameHeight,
            10.0f,
            processingData.trimStartMs,
            processingData.trimEndMs,
            processingData.startFramePosition,
            processingData.endFramePosition
        )
        // The caller receives the rebuilt data under the "processing_data" extra with RESULT_OK
        // before the screen finishes.
        val output = Intent()
        output.putExtra("processing_data", result)
        aiGifResultActivity.setResult(Activity.RESULT_OK, output)
        aiGifResultActivity.finish()

    }
    override fun queryProvider(
        uri: Uri,
        projection: Array<String>?,
        selection: Array<String>?
    ): Cursor? {
        // A null client, which happens when no provider matched at construction, yields no cursor
        // rather than an error.
        val client = wrapped as ContentProviderClient? ?: return null


        try {
         return   client.query(
                uri,
                projection,
                "query = ?",
                selection,
                /* sortOrder= */ null,
                /* cancellationSignal= */ null
            )
        } catch (e: RemoteException) {
            // A remote failure is logged and reported as null, the same result as having no
            // client.
            Log.w("FontsProvider", "Unable to query the content provider", e)
            return null
        }
    }
    override fun readUnsignedByte(): Short {
        val data = wrapped as ByteBuffer
        if (data.remaining() < 1) {
            throw EndOfReaderException()
        }
        // Masking with 0xFF turns a signed byte such as -1 into 255. An empty buffer throws
        // EndOfReaderException instead of returning a sentinel.
        return (data.get().toInt() and 0xFF).toShort()
    }
    override fun readUnsignedShort(): Int {
        // The left operand is read first, so the bytes 0x12 then 0x34 give 0x1234. Either read can
        // throw EndOfReaderException once the buffer runs out.
        return (readUnsignedByte().toInt() shl 8) or readUnsignedByte().toInt()
    }
    override fun publish(data: TrimSelection) {
        val activity = wrapped as GifTrimActivity
        // The frame list is replaced, not appended to, so frames from an earlier publish are
        // dropped. Each number is truncated to an Int, so 3.7 becomes 3.
        activity.frameIds = ArrayList()
        for (number in data.items as List<Number>) {
            val intValue = number.toInt()
            val alarmsData = activity.frameIds
            alarmsData!!.add(intValue)
        }
        // The frame width and height are set before onFramesReady so that it sees the new frames.
        activity.frameWidth = data.width
        activity.frameHeight = data.height

        activity.onFramesReady()
    }
    override fun close() {
        val client = wrapped as ContentProviderClient?
        if (client != null) {
            // Uses close when the runtime type is AutoCloseable, the ExecutorCloser path when it
            // is an ExecutorService, and release otherwise. Exactly one of them runs, and a null
            // client does nothing.
            if (client is AutoCloseable) {
                client.close()
                return
            }
            if (client is ExecutorService) {
                ExecutorCloser.close(client)
                return
            }
            client.release()
        }
    }

    override fun getSql(): String {
        return (wrapped  as BoundQuery).sql
    }

    override fun onComplete(task: Task<Any?>) {
        // The exception is checked first, so a failed task always resumes with failure. For a task
        // without an exception, the continuation is cancelled when j() reports true, and otherwise
        // it resumes with the task's result.
        val continuation = wrapped as TaskContinuation<Any?>
        val e = task.exception
        if (e == null) {
            if (task.j()) {
                continuation.cancel(null)
                return
            }
            continuation.resumeWith(Result.success(task.result))
            return
        }
        continuation.resumeWith(Result.failure(e))
    }

    override fun onInstallReferrerServiceDisconnected() {}

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val client = wrapped as InstallReferrerClient
        // If the crash guard has flagged this object, the callback does nothing at all, not even
        // ending the connection.
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        try {
            // Code 0 is the library's OK response and 2 its feature-not-supported response. For 2
            // the referrer is marked as updated with nothing stored, and for any other non-zero
            // code nothing is written, but the connection is still ended below.
            if (responseCode != 0) {
                if (responseCode == 2) {
                    SdkContext.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putBoolean("is_referrer_updated", true).apply()
                }
            } else {
                val installReferrer: ReferrerDetails
                try {
                    installReferrer = client.installReferrer
                } catch (e: RemoteException) {
                    // If reading the referrer fails, the method ends the connection and returns
                    // before setting the flag.
                    try {
                        client.endConnection()
                    } catch (ex: Exception) {
                        // Failures while disconnecting are ignored
                    }
                    return
                }
                val referrerUrl = installReferrer.installReferrer
                // The referrer string is kept only when it contains either marker substring, but
                // the updated flag is set whether or not it was kept.
                if (referrerUrl != null && (referrerUrl.contains("fb") || referrerUrl.contains("facebook"))) {
                    SdkContext.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putString("install_referrer", referrerUrl).apply()
                }
                SdkContext.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                    .putBoolean("is_referrer_updated", true).apply()
            }
            try {
                client.endConnection()
            } catch (e: Exception) {
                // Failures while disconnecting are ignored
            }
        } catch (e: Throwable) {
            // Any Throwable from the steps above, including preference failures, is passed to the
            // crash guard instead of propagating to the referrer library.
            CrashShield.handleThrowable(this, e)
        }
    }

    fun findKotlinClass(classId: ClassIdentifier, jvmMetadataVersion: MetadataVersion): p_2? {
        val relativeName = classId.getRelativeClassName().asString()
        // Nested classes are separated by '$' in binary names
        val binaryName = relativeName.replace('.', '$')
        // For example, package a.b with relative name Outer.Inner gives a.b.Outer$Inner, while a
        // class in the root package gives just Outer$Inner.
        val className = if (!classId.getPackageFqName().isRoot()) "${classId.getPackageFqName()}.$binaryName" else binaryName
        val klass = ClassLoading.tryLoadClass(wrapped as ClassLoader, className)
        // Returns null when the class cannot be loaded from the wrapped class loader or when no
        // binary class can be made from it.
        if (klass != null) {
            val binaryClass: ReflectBinaryClass? = ReflectClassFactory.create(klass)
            if (binaryClass != null) {
                return p_2(binaryClass)
            }
        }
        return null
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): CrashSettings {
        // getInt throws JSONException when the key is missing or not numeric, and the exception
        // propagates to the caller.
        val version = json.getInt("settings_version")
        val transform: SettingsTransform
        // Only version 3 has its own transform, and every other version is logged and parsed with
        // the defaults. The wrapped value must be a TimeSource, which the chosen transform
        // receives with the JSON.
        if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version +
                    ". Using default settings values.",
                null
            )
            transform = DefaultSettingsTransform(6)
        } else {
            transform = SettingsV3Transform(6)
        }
        return transform.buildFromJson(wrapped as TimeSource, json)
    }

    companion object {
        @JvmField
        var sharedInstance: ObjectAdapter? = null

        // Double-checked locking
        @JvmStatic
        fun getInstance(): ObjectAdapter {
            if (sharedInstance == null) {
                synchronized(ObjectAdapter::class.java) {
                    if (sharedInstance == null) {
                        // Argument 0 matches neither 29 nor 20, so the shared instance wraps a
                        // SharedDefaults.
                        sharedInstance = ObjectAdapter(0)
                    }
                }
            }
            return sharedInstance!!
        }
    }

    /** As the font download dialog's cancel listener: stops the download of the wrapped font picker. */
    override fun onCancel() {
        val fragment = wrapped as FontPickerFragment
        fragment.subscription?.cancel()
        // Clearing the field means a repeated cancel finds no subscription and does nothing.
        fragment.subscription = null
    }

    /** The GIF trim screen's frame extraction failed: the screen ends with result code 1000. */
    override fun close2() {
        // The wrapped object must be the trim activity, and it ends the same way as
        // releaseResources.
        val activity = wrapped as GifTrimActivity
        activity.setResult(1000)
        activity.finish()
    }
}
