/*
 * Gathers facts about the running app and about the Google Play services package. It also acts as
 * a result listener that closes the GIF trim screen. Its untyped fields change meaning with the
 * path taken. The mode constructor fills either context, an ApplicationInfo and icon size for
 * buildAppInfoJson, or only context for isGmsCoreAvailable. The version getters cache strings in
 * appInfo and versionName. publish, close2 and onApplyWindowInsets cast the same fields to an
 * Intent, editor data, an activity or a View. Each method works only if its fields were first
 * filled with the types it casts to.
 */
package app.trim2

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.RemoteException
import android.util.Base64
import android.util.Log
import android.view.View
import app.dispatch5.ExtractionData
import app.dispatch5.ResultListener
import com.galdafen.droid.gifmaker.trim.GifTrimActivity
import com.google.android.gms.internal.ads.a8
import id.i_2
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsAnimationCompat
import insets.InsetsHelper
import org.json.JSONException
import org.json.JSONObject
import Pb.b_2
import Rb.a_2
import ob.j_2
import app.ads2.q_2
import sb.L_2
import java.io.ByteArrayOutputStream

class AppInfoProvider : ResultListener {
    companion object {
        /**
         * Prefers the explicit value e. Otherwise it uses the app id b, returned whole unless it
         * starts with "1:". In that case the second ":"-separated segment is returned, so
         * "1:1234:android:abc" gives "1234", and an empty segment gives null. installation.a() is
         * called before each read of data.
         */
        @JvmStatic
        fun parseSenderId(installation: i_2): String? {
            installation.a()
            val data = installation.c
            val explicit = data.e
            if (explicit != null) return explicit
            installation.a()
            val appId = data.b
            if (!appId.startsWith("1:")) return appId
            val secondColon = appId.split(":")
            if (secondColon.size < 2) return null
            val segment = secondColon[1]
            return if (segment.isEmpty()) null else segment
        }
    }

    /**
     * Holds a Context for the lookups, or the result Intent when publish is used.
     */
    @JvmField
    var context: Any? = null

    /**
     * Holds an ApplicationInfo (mode constructor), the version code string (version getters), the
     * View moved by insets, or the EditController passed to publish.
     */
    @JvmField
    var appInfo: Any? = null

    /**
     * Holds the cached Base64 icon ("" means not encoded yet), the version name, or the
     * GifTrimActivity that publish and close2 finish.
     */
    @JvmField
    var versionName: Any? = null

    @JvmField
    var iconWidthPx: Int = 0

    /**
     * Holds the icon height in pixels. In isGmsCoreAvailable it is instead a state code: 0 means
     * not yet resolved, 1 or 2 means the chosen path. onApplyWindowInsets also feeds it to the
     * translation.
     */
    @JvmField
    var iconHeightPx: Int = 0

    /**
     * Mode 2 zeroes iconHeightPx so the first isGmsCoreAvailable call probes the device. Any other
     * mode stores "" to mark the icon as not encoded, then casts the two q_2 values to Int as the
     * icon size; a non-Int value throws ClassCastException.
     */
    constructor(context: Context, mode: Int) {
        when (mode) {
            2 -> {
                iconHeightPx = 0
                this.context = context
            }

            else -> {
                this.versionName = ""
                this.context = context
                this.appInfo = context.applicationInfo
                iconWidthPx = q_2.e.c.a(a8.K9) as Int
                iconHeightPx = q_2.e.c.a(a8.L9) as Int
            }
        }
    }

    constructor()

    /**
     * Loads lazily under the instance lock. If the package lookup fails the field stays null, so
     * every later call retries. appInfo must be null or a String here, not the ApplicationInfo set
     * by the non-2 mode.
     */
    @Synchronized
    public fun getVersionCode(): String? {
        if (appInfo as String? == null) {
            updateVersionInfo()
        }
        return appInfo as String?
    }

    @Synchronized
    public fun getVersionName(): String? {
        if (versionName as String? == null) {
            updateVersionInfo()
        }
        return versionName as String?
    }

    override fun clear() {}

    /**
     * Result code 1000 is set before finish so it reaches the caller; versionName must hold the
     * GifTrimActivity.
     */
    override fun close2() {
        val activity = versionName as GifTrimActivity
        activity.setResult(1000)
        activity.finish()
    }

    /**
     * Flags 0 request no extra package details; an unknown package is logged and gives null
     * instead of throwing.
     */
    fun getPackageInfoOrNull(packageName: String): PackageInfo? {
        try {
            return (context as Context).packageManager.getPackageInfo(
                packageName,
                0,
            )
        } catch (nameNotFound: PackageManager.NameNotFoundException) {
            Log.w("FirebaseMessaging", "Failed to find package " + nameNotFound)
            return null
        }
    }

    /**
     * The resolved state is cached in iconHeightPx. Once it is 1 or 2, later calls return true
     * without querying PackageManager. A denied permission (-1) leaves the state at 0 and returns
     * false, so the next call checks again.
     */
    fun isGmsCoreAvailable(): Boolean {
        var result = false
        synchronized(this) {
            val type = iconHeightPx
            if (type == 0) {
                val packageManager = (context as Context).packageManager
                if (packageManager.checkPermission(
                        "com.google.android.c2dm.permission.SEND",
                        "com.google.android.gms",
                    ) == -1
                ) {
                    Log.e(
                        "FirebaseMessaging",
                        "Google Play services missing or without correct permission.",
                    )
                } else {
                    var hasSuccess = false
                    // The REGISTER service is probed only when b_2.f() is false; finding it
                    // records state 1.
                    if (!b_2.f()) {
                        val intent = Intent("com.google.android.c2dm.intent.REGISTER")
                        intent.setPackage("com.google.android.gms")
                        val resolveInfos = packageManager.queryIntentServices(intent, 0)
                        if (resolveInfos != null && resolveInfos.size > 0) {
                            iconHeightPx = 1
                            hasSuccess = true
                        }
                    }
                    if (hasSuccess) {
                        result = true
                    } else {
                        // The TOKEN_REQUEST broadcast receiver is the second probe and records
                        // state 2. If neither probe resolves, the state falls back to b_2.f() and
                        // the call still reports true.
                        val intent2 = Intent("com.google.iid.TOKEN_REQUEST")
                        intent2.setPackage("com.google.android.gms")
                        val resolveInfos2 = packageManager.queryBroadcastReceivers(intent2, 0)
                        if (resolveInfos2 != null && resolveInfos2.size > 0) {
                            iconHeightPx = 2
                            result = true
                        } else {
                            Log.w(
                                "FirebaseMessaging",
                                "Failed to resolve IID implementation package, falling back",
                            )
                            iconHeightPx = if (b_2.f()) 2 else 1
                            result = true
                        }
                    }
                }
            } else {
                result = type != 0
            }
        }
        return result
    }

    /**
     * Acts only on the first animation whose mask includes the IME bit. It sets appInfo's View
     * translationY from iconHeightPx and the animation's interpolated fraction, then returns so
     * later animations are ignored.
     */
    fun onApplyWindowInsets(
        insets: WindowInsetsCompat,
        animations: List<WindowInsetsAnimationCompat>,
    ) {
        for (anim in animations) {
            // 8 is the IME insets type
            if ((anim.typeMask and 8) != 0) {
                val translation = InsetsHelper.computeTranslation(
                    iconHeightPx,
                    anim.interpolatedFraction,
                    0,
                )
                (appInfo as View).translationY = translation
                return
            }
        }
    }

    /**
     * Stores the integer versionCode as a string beside versionName; a failed lookup leaves both
     * fields unchanged.
     */
    @Synchronized
    fun updateVersionInfo() {
        val info = getPackageInfoOrNull(
            (context as Context).packageName,
        )
        if (info != null) {
            appInfo = info.versionCode.toString()
            versionName = info.versionName
        }
    }

    /**
     * Requires appInfo to be an ApplicationInfo and versionName a String, as the non-2 mode
     * constructor sets them. A missing label leaves out "name". A RemoteException puts a null
     * adMobAppId, which org.json treats as removing that key.
     */
    @Throws(JSONException::class)
    fun buildAppInfoJson(): JSONObject {
        val appManager = iconHeightPx
        val resources = iconWidthPx
        val applicationInfo = appInfo as ApplicationInfo
        val json = JSONObject()
        try {
            L_2.l
            json.put(
                "name",
                a_2.a((context as Context)).d(applicationInfo.packageName),
            )
        } catch (ignored: PackageManager.NameNotFoundException) {
        }
        json.put("packageName", applicationInfo.packageName)
        j_2.C.c
        val adMobAppId = try {
            L_2.K((context as Context))
        } catch (ignored: RemoteException) {
            null
        }
        json.put("adMobAppId", adMobAppId)
        val iconData = versionName as String
        var iconDrawable: Drawable? = null
        // The icon is rendered only while the cache is empty. After a successful encode later
        // calls reuse the string; a missing drawable keeps "" so the next call tries again.
        if (iconData.isEmpty()) {
            try {
                val wrapper = a_2.a((context as Context))
                val wrapperContext = wrapper.e
                val packageAppInfo = wrapperContext.packageManager
                    .getApplicationInfo(applicationInfo.packageName, 0)
                wrapperContext.packageManager.getApplicationLabel(packageAppInfo)
                iconDrawable = wrapperContext.packageManager.getApplicationIcon(packageAppInfo)
            } catch (ignored: PackageManager.NameNotFoundException) {
            }
            if (iconDrawable == null) {
                versionName = ""
            } else {
                // Drawable and bitmap share the same size (width in resources, height in
                // appManager). For example, 48×48 ARGB_8888 uses 9216 bytes before PNG
                // compression, which ignores the quality value of 100.
                iconDrawable.setBounds(0, 0, resources, appManager)
                val bitmap = Bitmap.createBitmap(
                    resources,
                    appManager,
                    Bitmap.Config.ARGB_8888,
                )
                iconDrawable.draw(Canvas(bitmap))
                val outputStream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                // NO_WRAP keeps the Base64 text on one line, ready to be a JSON string value.
                versionName = Base64.encodeToString(
                    outputStream.toByteArray(),
                    Base64.NO_WRAP,
                )
            }
        }
        // The icon and its size keys are written only when an icon was encoded.
        if (!(versionName as String).isEmpty()) {
            json.put("icon", versionName as String)
            json.put("iconWidthPx", resources)
            json.put("iconHeightPx", appManager)
        }
        return json
    }

    /**
     * Requires context to be an Intent, appInfo an EditController and versionName the
     * GifTrimActivity. The extraction data and both int fields go into GifTrimData under "data".
     * Result -1 (RESULT_OK) is set before finish so the caller receives it.
     */
    override fun publish(data: ExtractionData) {
        val intent = context as Intent
        intent.putExtra(
            "data",
            GifTrimData(
                appInfo as EditController,
                (versionName as GifTrimActivity).gifData,
                data,
                iconWidthPx,
                iconHeightPx,
            ),
        )
        val activity = versionName as GifTrimActivity
        activity.setResult(-1, intent)
        activity.finish()
    }
}
