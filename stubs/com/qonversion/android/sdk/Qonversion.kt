// Stand-in for Qonversion's SDK entry point (com.qonversion.android.sdk.Qonversion, not served
// here): the shared instance and its purchase sync, the only members the app calls. There is no
// store or server behind it, so a sync only records when it was asked for.
package com.qonversion.android.sdk

class Qonversion private constructor() {

    /** Time (ms) of the last sync request, 0 before the first one. */
    @Volatile
    var lastSyncRequestTime: Long = 0L
        private set

    /** Asks for the store's purchases to be synced; no store is connected, so none are sent. */
    fun syncPurchases() {
        lastSyncRequestTime = System.currentTimeMillis()
    }

    companion object {
        @JvmStatic
        val sharedInstance: Qonversion by lazy { Qonversion() }
    }
}
