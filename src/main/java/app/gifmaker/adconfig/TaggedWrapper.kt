/*
 * Wraps one value under an integer kind so that a single class can act as listener, callback, EGL
 * context factory, content query helper, frame source and more. Each constructor picks a kind and
 * builds or stores the value. Each interface method then casts value to the one type it needs, so
 * a method works only on an instance built by the matching constructor and otherwise throws a
 * ClassCastException. Among the members, only toString and zza branch on kind. The rest rely on
 * value alone, which is mutable and is reassigned in several constructors after the primary one
 * stores null.
 */
package app.gifmaker.adconfig

import com.galdafen.droid.gifmaker.R
import Ba.B_2
import Ba.P_2

import androidx.navigation.NavController

import D9.C_2
import D9.i_2
import D9.v_2
import D9.w_2

import G1.D1_2
import G1.z1_2

import Lb.m_2

import kotlinx.coroutines.coroutineScope

import Xe.L1

import Zb.M_2
import Zb.Q

import android.app.Application
import android.content.ClipData
import android.content.ClipDescription
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem

import androidx.fragment.app.FragmentActivity

import com.galdafen.droid.gifmaker.creategif.CreateGifActivity
import com.galdafen.droid.gifmaker.editPage.EditActivity
import com.google.android.gms.internal.ads.co
import com.google.android.gms.internal.ads.ShareSheet
import com.google.android.material.bottomnavigation.BottomNavigationView

import dg.p_2

import app.gif.trim.SearchQueryListener

import app.dispatch5.ResultCallback
import app.dispatch5.ItemQuery
import app.input.InputInfoFactory

import java.io.InputStream
import java.util.ArrayDeque
import java.util.concurrent.Executor

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay

import q.j_2
import q.l

import app.playback.FrameProvider
import app.frames.FrameHolder
import app.dialog.EditOption
import app.dialog.ProgressDialog
import app.media2.VideoUtils
import app.media3.MediaType2 as MediaType
import app.export2.GifExporter
import app.melrivia.QueryHandler

// Multi-purpose wrapper; the behaviour of each member depends on kind and the wrapped value.
class TaggedWrapper(
    @JvmField val kind: Int,
    @JvmField var value: Any?,
) :
    w_2,
    i_2,
    j_2,
    SearchQueryListener,
    C3.a_2,
    p_2,
    FrameProvider,
    EditOption,
    Kb.h_2,
    S.a_2,
    Tc.c_2,
    V.e_2,
    ResultCallback,
    GLSurfaceView.EGLContextFactory,
    M_2 {

    companion object {
        @Volatile
        @JvmField
        var instance: TaggedWrapper? = null
    }

    /**
     * The flag argument is not stored, so the wrapper starts with a null value.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * Kind 0 holds a Lazy built from a ContextInitializer, which requestUpdate later unwraps to
     * reach its Q.
     */
    constructor(context: Context) : this(0, lazy(ContextInitializer(context, 0)))

    constructor(action: String, bundle: Bundle?) : this(3, null) {
        // A null bundle is replaced by an empty one, so both branches below pass non-null
        // parameters.
        val parameters = bundle ?: Bundle()
        // Collects the raw string of every B_2 entry so the action can be matched by exact string
        // equality.
        val entries = B_2.values()
        val rawValues = ArrayList<String>(entries.size)
        for (entry in entries) {
            rawValues.add(entry.rawValue)
        }
        // actions listed in B_2 go to the fb.gg host, all others to the regular dialog host
        value = if (rawValues.contains(action)) {
            P_2.a(String.format("%s", "fb.gg"), parameters, "/dialog/$action")
        } else {
            P_2.a(Ba.h_2.d(), parameters, ha.t_2.d() + "/dialog/" + action)
        }
    }

    constructor(classLoader: ClassLoader) : this(18, classLoader)

    constructor(flag: Boolean) : this(9, null) {
        // co receives this wrapper itself, and value stays null until co returns.
        value = co(this, flag)
    }

    constructor(contentUri: Uri?, description: ClipDescription?, linkUri: Uri?) : this(23, null) {
        // SDK level 25 and above use X.g_2 and lower levels use Vb.e_2, and both get the same
        // three arguments.
        value = if (Build.VERSION.SDK_INT >= 25) {
            X.g_2(contentUri, description, linkUri)
        } else {
            Vb.e_2(contentUri, description, linkUri)
        }
    }

    constructor(kind: Int) : this(kind, null) {
        // Kind 29 leaves value null, and any other kind gets an empty ArrayDeque, which is the
        // pool that release adds to.
        when (kind) {
            29 -> value = null
            else -> value = ArrayDeque<w9.c_2>(0)
        }
    }

    /**
     * Kind 19 holds an unstable client for the provider behind uri.
     * acquireUnstableContentProviderClient returns null when no provider matches, and close and j
     * accept that through their nullable casts.
     */
    constructor(context: Context, uri: Uri) : this(19, context.contentResolver.acquireUnstableContentProviderClient(uri))

    constructor(info: ContentInfo) : this(21, info)

    /**
     * Needs value to be a CreateGifActivity. Builds input info tagged as camera video from the
     * result and opens EditActivity with compression turned off.
     */
    override fun onResult(processingData: ItemQuery) {
        val context = value as CreateGifActivity
        val inputInfo = InputInfoFactory.create(MediaType.CAMERA_VIDEO, processingData)
        val intent = Intent(
            context,
            EditActivity::class.java,
        ).also {
            it.putExtra("input_info", inputInfo)
            it.putExtra("gif_compress", false)
        }
        context.startActivity(intent)
    }

    override fun C(multiFactory: C_2): v_2 =
        D9.b_2(value as Context, this)

    override fun a(): Class<*> =
        InputStream::class.java

    /**
     * Writes the service's interface token, then a presence flag (0 for null, or 1 followed by the
     * parcelable's contents), and sends it as transaction code 1. The task is completed with null
     * only after transact returns.
     */
    override fun accept(clientObject: Any?, taskObject: Any?) {
        val client = clientObject as Nb.d_2
        val taskSource = taskObject as jc.g_2<Any?>
        val service = client.t() as Nb.a_2
        val parcelable = value as m_2?
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.i)
        if (parcelable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcelable.writeToParcel(parcel, 0)
        }
        try {
            // one-way transaction, no reply parcel
            service.e.transact(1, parcel, null, 1)
        } finally {
            // Recycled in finally so the parcel is released even when transact throws. In that
            // case taskSource is never completed.
            parcel.recycle()
        }
        taskSource.b(null)
    }

    override fun b(): ClipData =
        (value as ContentInfo).clip

    override fun c(o: Any?) {
        (o as InputStream).close()
    }

    override fun close() {
        (value as ContentProviderClient?)?.release()
    }

    override fun createContext(egl: EGL10, eglDisplay: EGLDisplay?, eglConfig: EGLConfig?): EGLContext? {
        // The same attribute array is passed to both create calls.
        intArrayOf(12440, 2, 12344).let {
            val context: EGLContext = egl.eglGetCurrentContext()
            val eGL_NO_CONTEXT = EGL10.EGL_NO_CONTEXT

            // When a context is current on this thread, the new one shares objects with it.
            // Otherwise it is created without sharing.
            val context1: EGLContext =
                if (context == eGL_NO_CONTEXT) {
                    egl.eglCreateContext(eglDisplay, eglConfig, eGL_NO_CONTEXT, it)!!
                } else {
                    egl.eglCreateContext(eglDisplay, eglConfig, context, it)!!
                }
            return context1
        }
    }

    /**
     * Returns true only for the create-GIF item, and other items navigate and return false. If the
     * view's listener w is null, nothing happens and false is returned.
     */
    override fun d(menu: l, item: MenuItem): Boolean {
        (value as BottomNavigationView).w?.let {
            val listener = it as M0.c_2
            val navigator = listener.e as NavController
            val activity = listener.i as CreateGifActivity
            val fragments = listener.v as HashMap<*, *>

            if (item.itemId == R.id.nav_create_gif) {
                val task = C1.k_2(19, activity)
                // ignore repeated taps within 1.5 seconds
                val currentTimeMillis = System.currentTimeMillis()
                val lastSavedTime = VideoUtils.lastSavedTime
                // With lastSavedTime 10000, a tap at 11000 is ignored because the gap is 1000. A
                // tap at 11501 runs the task and stores 11501. The tap returns true in both cases.
                if (lastSavedTime == null || currentTimeMillis - lastSavedTime > 1500L) {
                    VideoUtils.lastSavedTime = currentTimeMillis
                    task.invoke()
                }
                return true
            }
            // Pops the current entry before navigating, so switching tabs replaces it rather than
            // stacking it. Tapping the tab already shown, or having no current entry, does
            // nothing.
            navigator.currentBackStackEntry?.let { entry ->
                if (entry.destination.id != item.itemId) {
                    navigator.popBackStack()
                    navigator.navigate(item.itemId, null)
                    CreateGifActivity.applyTabState(activity, fragments as HashMap<Int, String>, item.itemId)
                }
            }
        }
        return false
    }

    override fun destroyContext(egl: EGL10, display: EGLDisplay, context: EGLContext) {
        egl.eglDestroyContext(display, context)
    }

    override fun e(menu: l) {
    }

    override fun f(): Int =
        (value as ContentInfo).source

    /**
     * The index is shifted by frameOffset, so offset 5 and index 2 read frame id slot 7, unless
     * fixedIndex is set, which replaces the index outright. Only the fixedIndex read happens under
     * the lock, and a null cache yields null.
     */
    override fun getFrame(index: Int): Bitmap? {
        val holder = value as FrameHolder
        var frameIndex = holder.frameOffset + index
        synchronized(holder.lock) {
            holder.fixedIndex?.let {
                frameIndex = it
            }
        }
        return holder.cache?.let { bitmapDiskCache ->
            bitmapDiskCache.get(holder.frameIds!![frameIndex].toString())
        }
    }

    /**
     * Sets d on the wrapped wf.x_2 when the class id equals Uf.x_2.b. It returns null in every
     * case.
     */
    override fun h(classId: kg.b_2, source: Qf.a_2): dg.n_2? {
        if (classId == Uf.x_2.b) {
            (value as wf.x_2).d = true
        }
        return null
    }

    override fun i(i: Int, theme: Resources.Theme?, resources: Resources): Any =
        resources.openRawResource(i)

    /**
     * Queries with the fixed selection "query = ?" and no sort order. Returns null when no client
     * is held or when the provider throws a RemoteException.
     */
    override fun j(
        contentUri: Uri,
        projection: Array<String?>?,
        selectionArgs: Array<String?>?,
    ): Cursor? =
        (value as ContentProviderClient?)?.run {
            try {
                query(
                    contentUri,
                    projection,
                    "query = ?",
                    selectionArgs,
                    null,
                    null,
                )
            } catch (e: RemoteException) {
                Log.w("FontsProvider", "Unable to query the content provider", e)
                null
            }
        }

    override fun onSearchQuery(s: String) {
        (value as QueryHandler).onQuery(s)
    }

    override fun l(): Int =
        (value as ContentInfo).flags

    override fun m(): ContentInfo =
        value as ContentInfo

    /**
     * Builds a binary class name by turning the dots of nested classes into $ and prefixing the
     * package unless packageFqName.d() is true. For example, package a.b with Outer.Inner gives
     * a.b.Outer$Inner. A class that is not found yields null.
     */
    fun findClass(
        request: Uf.m_2,
    ): Rf.n_2? {
        val classId = request.a
        val packageFqName = classId.g()
        val relativeClassName = classId.h().b().replace('.', '$')
        val name = if (!packageFqName.d()) {
            packageFqName.b() + "." + relativeClassName
        } else {
            relativeClassName
        }

        val clazz = ia.h_2.D(value as ClassLoader, name)
        return if (clazz != null) {
            Rf.n_2(clazz)
        } else {
            null
        }
    }

    /**
     * Value must be the kind 0 Lazy, and reading it creates the Q on first use. Q's d flag is set
     * under its lock c before the request goes to the client's executor with the success and
     * failure callbacks.
     */
    fun requestUpdate(
        activity: FragmentActivity,
        action: RequestAction,
    ) {
        val parameters = v3.a_2(21)
        val information = (value as Lazy<*>).value as Q
        val onSuccess = E0.b_2(2, activity, action)
        val onFailure = D0.t_2(13, action)
        synchronized(information.c) {
            information.d = true
        }
        val client = information.b
        (client.i as Executor).execute(L1(client, activity, parameters, onSuccess, onFailure, 1, false))
    }

    @Synchronized
    fun release(
        instance: w9.c_2,
    ) {
        instance.b = null
        instance.c = null
        (value as ArrayDeque<w9.c_2>).offer(instance)
    }

    suspend fun runScoped(
        i: Int,
        function: Function1<*, *>,
    ) {
        // coroutineScope returns only after every coroutine started inside the block has finished.
        try {
            coroutineScope(D1_2(this, i, function, null))
        } catch (abort: z1_2) {
            // only an abort raised for this owner is swallowed
            if (abort.d !== this) {
                throw abort
            }
        }
    }

    /**
     * Sets the cancel flag only while the exporter is running and not yet cancelled, and the write
     * holds cancelLock. The dialog then disables its button, hides the percentage and shows the
     * cancelling message, even if the export had already stopped.
     */
    override fun onCancel() {
        val holder = value as ShareSheet
        val gifExporter = (holder.exporter as GifExporter?)!!
        if (gifExporter.isRunning && !gifExporter.isCancelled) {
            synchronized(gifExporter.cancelLock) {
                gifExporter.isCancelled = true
            }
        }
        (holder.progressDialog as ProgressDialog).setButtonEnabled(false)
        (holder.progressDialog as ProgressDialog).setShowPercent(false)
        (holder.progressDialog as ProgressDialog).setMessage((holder.a as EditActivity).getString(R.string.cancelling_export))
    }

    /**
     * Only kind 21, built from a ContentInfo, prints the wrapped value; other kinds use the
     * default form.
     */
    override fun toString(): String =
        if (kind == 21) {
            val v = value
            "ContentInfoCompat{$v}"
        } else {
            super.toString()
        }

    /**
     * Kinds 20 and 27 pass a context or an application to Sc.j_2 or Zb.d_2 on each call. Any other
     * kind forwards to a wrapped Zb.L_2 and throws IllegalStateException when value is null.
     */
    override fun zza(): Any? =
        when (kind) {
            20 -> {
                val context = ((value as B3.e_2).e as B9.d_2).a
                Sc.j_2(context)
            }
            27 -> {
                val application = (value as W.f_2).d as Application
                Zb.d_2(application)
            }
            else -> {
                val provider = value as Zb.L_2? ?: throw IllegalStateException()
                provider.zza()
            }
        }
}
