package app.toast

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * The toast on screen and the main-thread handler that shows toasts, plus the platform version
 * checks that callers make beside them.
 */
object ToastCompat {
    /** The toast shown last; a new one cancels it first. */
    var currentToast: Toast? = null

    /** Forgets [currentToast] once its time on screen is over. */
    val clearToastRunnable: Lazy<Runnable> = lazy { Runnable { currentToast = null } }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun handler(): Handler = mainHandler

    /** Whether the device runs API level [sdk] or later. */
    fun isAtLeast(sdk: Int): Boolean = Build.VERSION.SDK_INT >= sdk

    fun isSdkAtLeast(sdk: Int): Boolean = isAtLeast(sdk)
}
