/*
 * Tells whether the device can reach the internet, asking the connectivity manager in the way the
 * running API level supports.
 */
package com.talletia.cloudgyf.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

object NetworkUtils {
    /** True when the active network has internet access. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isConnectedToInternet(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A null active network or null capabilities fails the comparison with true, so the
            // answer is false.
            cm.getNetworkCapabilities(cm.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        } else {
            cm.activeNetworkInfo?.isConnected == true
        }
    }
}
