/*
 * Wraps one target object, stored with an integer kind, and serves a different role for whichever
 * interface a caller uses it through. Each method casts target to the type that role needs and
 * forwards to it, so calling a method that does not match the constructor's target ends in a
 * ClassCastException. The kind field selects behaviour only in the kind-only constructor, in d and
 * in zza; every other method depends on target's type alone. Many u_2 methods ignore their
 * arguments and return this, so a chain of calls keeps the same object.
 */
package app.dispatch6

import Ag.n_2

import Bg.A_2

import D9.C_2
import D9.v_2
import D9.w_2

import F0.B_2
import F0.i_2

import androidx.paging.LoadType
import G1.x_2

import Lf.l
import Lf.p_2
import Lf.u_2

import O1.e_2

import R9.d_2

import Rg.P_2

import T5.o_2

import androidx.core.view.WindowInsetsCompat
import V.D0_2
import V.E0_2
import V.F0_2
import V.z0_2

import Ve.t0_2

import Wc.f_2

import Z4.h_2

import Zb.M_2

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.fragment.app.Fragment
import androidx.profileinstaller.ProfileInstallReceiver
import app.media6.MultiRoleDelegate
import app.editpage.color.ColorPickerDialogFragment

import com.galdafen.droid.gifmaker.aiGifGenerator.data.KeywordInfo
import com.galdafen.droid.gifmaker.aiGifGenerator.data.SurpriseText
import com.galdafen.droid.gifmaker.aiGifGenerator.result.ResultLoader
import com.galdafen.droid.gifmaker.editPage.EditActivity
import com.galdafen.droid.gifmaker.ui.CustomViewPager
import com.bumptech.glide.load.DataSource
import com.google.android.gms.internal.ads.yd_2
import com.google.android.gms.internal.measurement.u1_2
import com.google.gson.Gson
import sticker.picker.StickerPickerSheet
import sticker.picker.StickerViewModel
import stickers.ImageSticker

import java.io.File
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Collections
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.locks.ReentrantLock

import x9.j_2

import xh.g_2

class DelegatingHandler : n_2, w_2, u_2, j_2, OnApplyWindowInsetsListener, h_2, g_2, e_2, P2.g_2, L6.b_2, d_2,
    Tc.c_2, Zc.g_2, Z4.d_2, M_2 {
    /**
     * Read in d (18 for stickers, anything else for the option list) and zza (21 versus anything
     * else); set to 1, 3, 4 or 24 by the other constructors.
     */
    val kind: Int
    /**
     * Cast per method to the type that role expects, such as ReentrantLock, Resources,
     * CoordinatorLayout or HashSet.
     */
    val target: Any

    constructor(kind: Int, target: Any) {
        this.kind = kind
        this.target = target
    }

    constructor(context: Context) : this(3, B9.d_2(context, 0.toByte()))
    /**
     * Kind 4 keeps the group's ViewGroupOverlay as the target.
     */
    constructor(group: ViewGroup) : this(4, group.overlay)

    /**
     * Kind 10 gets a 4-byte buffer that g reuses to hash one Int. Any kind other than 8 or 10 gets
     * an empty HashSet that snapshot copies.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            8 -> com.google.firebase.messaging.u_2(this)
            10 -> ByteBuffer.allocate(4)
            else -> HashSet<Any?>()
        }
    }

    /**
     * Kind 1 makes lock and unlock forward to this lock.
     */
    constructor(lock: ReentrantLock) : this(1, lock)

    /**
     * With kind 24, the target depends on the API level. For example, API 33 takes the sdk >= 30
     * branch and gets D0_2 with flag 1. API 28 gets E0_2 with 0, and API 24 gets D0_2 with 0.
     */
    constructor(window: Window, view: View) {
        kind = 24
        val keyboardController = SoftwareKeyboardControllerCompat(view)
        val sdk = Build.VERSION.SDK_INT
        // Picks the insets controller implementation for the running API level
        target = when {
            sdk >= 35 -> F0_2(window, keyboardController, 1)
            sdk >= 30 -> D0_2(window, keyboardController, 1)
            sdk >= 26 -> E0_2(window, keyboardController, 0)
            else -> D0_2(window, keyboardController, 0)
        }
    }

    companion object {
        /**
         * Volatile, so a value written by one thread is seen by readers on others; it starts as
         * null.
         */
        @JvmField
        @Volatile
        var instance: DelegatingHandler? = null
    }

    override fun A(): u_2 {
        return this
    }

    /**
     * Requires a HashSet target, so it works only for objects built by the kind-only constructor
     * with a kind other than 8 or 10. An empty set yields an empty read-only copy.
     */
    fun snapshot(): Set<Any?> {
        // Callers lock on the same set. The set returned is a read-only copy taken under this
        // lock, so reading it later needs no lock.
        synchronized(target as HashSet<*>) {
            @Suppress("UNCHECKED_CAST")
            return Collections.unmodifiableSet(HashSet<Any?>(target as HashSet<Any?>))
        }
    }

    /**
     * Needs a Resources target. It asks the factory for the loader that maps a Uri to an
     * AssetFileDescriptor.
     */
    override fun C(factory: C_2): v_2 {
        return D9.b_2(target as Resources, factory.b(Uri::class.java, AssetFileDescriptor::class.java))
    }

    /**
     * PREPEND reads the target's e field and APPEND reads its i field, each taken as x_2 and
     * returning its b. Every other load type, such as REFRESH, throws.
     */
    fun hintsFor(loadType: LoadType): P_2 {
        val hints = target as com.google.firebase.messaging.u_2
        return when (loadType) {
            LoadType.PREPEND -> (hints.e as x_2).b
            LoadType.APPEND -> (hints.i as x_2).b
            else -> throw IllegalArgumentException("invalid load type for hints")
        }
    }

    fun onAudioSinkError(error: Exception) {
        androidx.media3.common.util.Log.e("MediaCodecAudioRenderer", "Audio sink error", error)
        val dispatcher = (target as B_2).o1
        // If the dispatcher has no Handler, the error is only logged and nothing is posted.
        val handler = dispatcher.e as Handler?
        handler?.post(i_2(dispatcher, error, 5))
    }

    override fun a(level: Int) {
    }

    override fun b(): Any {
        val value = (target as Zc.h_2).b()
        return Wc.b_2(value as f_2)
    }

    override fun build(): Lf.v_2 {
        return target as Dg.c_2
    }

    /**
     * Like the other u_2-returning methods here, it ignores its argument and returns the same
     * instance.
     */
    override fun c(parameters: kotlin.collections.C_2): u_2 {
        return this
    }

    /**
     * Kind 18 places a chosen sticker in the editor. Every other kind handles a tap in an option
     * list held by an o_2 fragment.
     */
    override fun d(position: Int, item: Any?) {
        when (kind) {
            18 -> {
                val stickerItem = item as StickerViewModel
                val picker = target as StickerPickerSheet
                val listener = picker.stickerListener
                if (listener != null) {
                    val stickerPath = stickerItem.getLocalFile()
                    val activity = listener as EditActivity
                    var sticker: ImageSticker? = null
                    // When the page was opened for a new sticker, a fresh ImageSticker is built
                    // and added. Otherwise the current sticker is reused with its path replaced,
                    // and only if it is an ImageSticker. If it is anything else, sticker stays
                    // null and no load follows.
                    if (!activity.data.stickerPageOpenedForNewSticker) {
                        val currentSticker = activity.getStickerView().currentSticker
                        if (currentSticker is ImageSticker) {
                            sticker = currentSticker
                            sticker.path = stickerPath
                        }
                    } else {
                        sticker = ImageSticker(stickerPath)
                        activity.getStickerView().addSticker(sticker)
                    }
                    if (sticker != null) {
                        val uri = Uri.fromFile(File(sticker.path))
                        H6.d_2.t(activity.U, uri, da.b_2(16, sticker, activity))
                    }
                    // This is set only when a listener exists, while dismiss() below always runs.
                    picker.refreshOnDismiss = true
                }
                picker.dismiss()
            }

            else -> {
                val option = item as o6.a_2
                val fragment = target as o_2
                // Position 0 opens a colour picker instead of applying the option. The return then
                // skips g0.
                if (position == 0) {
                    var parentFragment: Fragment? = fragment.parentFragment
                    // Walks up the parent chain and stops at the nearest S5.h_2 ancestor, or at
                    // null.
                    while (parentFragment != null && parentFragment !is S5.h_2) {
                        parentFragment = parentFragment.parentFragment
                    }
                    // Height of the enclosing sheet, or a fallback when it isn't hosted in one
                    val sheetHeight = if (parentFragment is S5.h_2) {
                        // For example, a 120 px LinearLayout plus a 480 px pager gives a height of
                        // 600. Without such an ancestor the height is 300.
                        val measuredHeight = (parentFragment.v.d as LinearLayout).measuredHeight
                        (parentFragment.v.i as CustomViewPager).measuredHeight + measuredHeight
                    } else {
                        300
                    }
                    val colors = fragment.R()
                    // Uses the first colour from R(), so R() must return a non-empty array. When
                    // R() returns null, -65536 is used instead.
                    val color = if (colors != null) colors[0] else -65536
                    val bundle = Bundle()
                    bundle.putInt("_color_", color)
                    bundle.putInt("_height_", sheetHeight)
                    val dialog = ColorPickerDialogFragment()
                    dialog.arguments = bundle
                    // The dialog's class name is used as its fragment tag in the child manager.
                    dialog.show(fragment.childFragmentManager, ColorPickerDialogFragment::class.java.canonicalName)
                    return
                }
                fragment.g0(option)
            }
        }
    }

    // CoordinatorLayout$OnApplyWindowInsetsListener.onApplyWindowInsets
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val insetsImpl: z0_2 = insets.a
        val coordinator = target as CoordinatorLayout
        // All the state updates and the relayout happen only when the insets differ from those
        // stored. The same insets object is returned either way.
        if (!Objects.equals(coordinator.U, insets)) {
            coordinator.U = insets
            coordinator.V_3 = insets.d() > 0
            // The coordinator skips drawing only when d() is not positive and it has no
            // background.
            coordinator.setWillNotDraw(!coordinator.V_3 && coordinator.background == null)
            if (!insetsImpl.m()) {
                val childCount: Int = coordinator.childCount
                var i = 0
                while (true) {
                    if (i >= childCount) {
                        break
                    }
                    val child: View = coordinator.getChildAt(i)
                    if (child.fitsSystemWindows && (child.layoutParams as CoordinatorLayout.LayoutParams).a != null && insetsImpl.m()) {
                        break
                    }
                    i++
                }
            }
            coordinator.requestLayout()
        }
        return insets
    }

    override fun f(parameters: List<*>): u_2 {
        return this
    }

    override fun g(
        keyBytes: ByteArray,
        value: Any?,
        messageDigest: MessageDigest
    ) {
        // A null value returns before anything is written to the digest.
        val keyId = value as Int? ?: return
        messageDigest.update(keyBytes)
        // The one 4-byte buffer is shared, so the lock keeps concurrent calls from interleaving.
        // Resetting the position lets putInt write from the start. Without the reset, a second
        // call would overflow the buffer. For example, keyId 1 adds the bytes 00 00 00 01 in the
        // buffer's default big-endian order.
        synchronized(target as ByteBuffer) {
            (target as Buffer).position(0)
            messageDigest.update((target as ByteBuffer).putInt(keyId).array())
        }
    }

    override fun h(additionalAnnotations: Mf.h_2): u_2 {
        return this
    }

    override fun i(a: DataSource, isErroneous: Boolean): R9.c_2 {
        val result = (target as Ad.h_2).i(a, isErroneous)
        // The target's result is wrapped together with this object.
        return MultiRoleDelegate(this, result)
    }

    override fun j(
        key: P2.a_2,
        bitmap: Bitmap,
        map: Map<String, String>
    ) {
        (target as n3.B_2).m(key, bitmap, map, u1_2.B(bitmap))
    }

    override fun k(modality: Lf.B_2): u_2 {
        return this
    }

    /**
     * Always returns null for any key.
     */
    override fun l(key: P2.a_2): P2.b_2? {
        return null
    }

    override fun lock() {
        (target as ReentrantLock).lock()
    }

    override fun m(name: kg.g_2): u_2 {
        return this
    }

    override fun n(): u_2 {
        return this
    }

    override fun o() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onFailure(call: xh.d_2, t: Throwable) {
    }

    /**
     * Nothing is stored when the target's b flag is set, when the body is null, or when the body
     * is of another type. A List is saved only if it is non-empty and its first element is a
     * SurpriseText. Both kinds of body are written to one preferences file as Gson JSON. Failures
     * are ignored.
     */
    override fun onResponse(call: xh.d_2, response: xh.M_2) {
        if (!(target as N4.b_2).b) {
            val body = response.b
            if (body != null) {
                when (body) {
                    is KeywordInfo -> {
                        val preferences = Sc.b_2.q().getSharedPreferences("AI_GIF_Generator_Prefs", 0)
                        preferences.edit().putString("key_keyword_info", Gson().toJson(body)).apply()
                    }

                    is List<*> -> {
                        if (body.isNotEmpty() && body[0] is SurpriseText) {
                            val preferences = Sc.b_2.q().getSharedPreferences("AI_GIF_Generator_Prefs", 0)
                            preferences.edit().putString("key_surprise_texts", Gson().toJson(body)).apply()
                        }
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Codes outside the table, such as 9, log an empty message. Whatever the code, it is stored in
     * the receiver's resultCode.
     */
    override fun p(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            // Codes 6, 7 and 8 are logged as errors. Their data is cast to Throwable?, so data of
            // any other non-null type throws a ClassCastException.
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (target as ProfileInstallReceiver).resultCode = code
    }

    override fun q(kind: Lf.c_2): u_2 {
        return this
    }

    override fun r(visibility: p_2): u_2 {
        return this
    }

    /**
     * Cancels any pending loader and clears the field before d() runs, so d() sees no loader.
     */
    override fun s() {
        val yd = target as yd_2
        val loader = yd.i as ResultLoader?
        loader?.cancel()
        yd.i = null
        yd.d()
    }

    override fun t(): u_2 {
        return this
    }

    override fun u(): u_2 {
        return this
    }

    override fun unlock() {
        (target as ReentrantLock).unlock()
    }

    override fun v(owner: l): u_2 {
        return this
    }

    override fun w(typeParameters: Of.x_2): u_2 {
        return this
    }

    override fun x(): u_2 {
        return this
    }

    override fun y(): u_2 {
        return this
    }

    override fun z(type: A_2): u_2 {
        return this
    }

    /**
     * For kind 21, a null result from the target is turned into a NullPointerException. Any other
     * kind builds its value from the B3.e_2 target and Zb.x_2.b.
     */
    override fun zza(): Any {
        return when (kind) {
            21 -> {
                (target as Tc.c_2).zza() as Sc.d_2? ?:
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
            else -> {
                val dependency: t0_2 = Zb.x_2.b
                Zb.y_2.c(dependency)
                Zb.l(target as B3.e_2, dependency)
            }
        }
    }

    /** As the local store's overlay migration (DispatchRunnable kind 12): the store's database. */
    val sqlite: Any?
        get() = target
}
