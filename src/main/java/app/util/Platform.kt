package app.util

import android.os.Handler
import app.toast.ToastCompat

/** Platform version checks and the main-thread handler, the same ones ToastCompat keeps. */
object Platform {
    /** Whether the device runs API level [sdk] or later. */
    @JvmStatic
    fun isAtLeast(sdk: Int): Boolean = ToastCompat.isAtLeast(sdk)

    @JvmStatic
    fun mainHandler(): Handler = ToastCompat.handler()
}
