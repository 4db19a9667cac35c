// Stand-in for Play's install referrer library (com.android.installreferrer:installreferrer), which
// is not served here: the listener told how a connection to the referrer service went.
package com.android.installreferrer.api

interface InstallReferrerStateListener {
    fun onInstallReferrerSetupFinished(responseCode: Int)

    fun onInstallReferrerServiceDisconnected()
}
