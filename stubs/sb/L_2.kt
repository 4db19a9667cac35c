// Stand-in for the Mobile Ads SDK's app-id lookup (com.google.android.gms.internal.ads, not served
// here) under its minified name: [K] reads the AdMob application id that the app declares in its
// manifest ("com.google.android.gms.ads.APPLICATION_ID"), kept per package in [l].
package sb

import android.content.Context
import android.content.pm.PackageManager
import android.os.RemoteException
import java.util.concurrent.ConcurrentHashMap

object L_2 {
    @JvmField
    val l = ConcurrentHashMap<String, String>()

    @JvmStatic
    @Throws(RemoteException::class)
    fun K(context: Context): String? {
        l[context.packageName]?.let { return it }
        val appInfo = try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            throw RemoteException(e.message)
        }
        val id = appInfo.metaData?.getString("com.google.android.gms.ads.APPLICATION_ID") ?: return null
        l[context.packageName] = id
        return id
    }
}
