// Stand-in for the minified Play services ads progress holder as its callers use it: the running
// loader [i], and d() to report the work done to [onDone].
package com.google.android.gms.internal.ads

class yd_2(private val onDone: Runnable) {
    @JvmField var i: Any? = null

    fun d() {
        onDone.run()
    }
}
