// Stand-in for Play's install referrer library (com.android.installreferrer:installreferrer), which
// is not served here. There is no Play Store service to bind to, so reading the referrer fails as
// an unreachable service does; after endConnection the client is closed for good.
package com.android.installreferrer.api

import android.content.Context
import android.os.RemoteException

class InstallReferrerClient(context: Context) {
    private var context: Context? = context.applicationContext ?: context

    fun endConnection() {
        context = null
    }

    @get:Throws(RemoteException::class)
    val installReferrer: ReferrerDetails
        get() {
            checkNotNull(context) { "Install referrer client is closed" }
            throw RemoteException("Install referrer service is not available")
        }
}
