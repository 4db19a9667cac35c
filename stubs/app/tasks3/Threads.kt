// Stand-in for the consent SDK's minified thread checks.
package app.tasks3

import android.os.Looper

object Threads {
    @JvmStatic
    fun checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) throw IllegalStateException("Must be called from the main thread.")
    }
}
