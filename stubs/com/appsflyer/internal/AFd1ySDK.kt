// Stand-in for AppsFlyer's exception reporter (AppsFlyer is not served here): a() logs the error
// with its message and keeps it as the last one.
package com.appsflyer.internal

import android.util.Log

class AFd1ySDK {
    @JvmField var lastError: Throwable? = null

    companion object {
        @JvmStatic
        fun a(reporter: AFd1ySDK, throwable: Throwable, message: String) {
            reporter.lastError = throwable
            Log.e("AppsFlyer", message, throwable)
        }
    }
}
