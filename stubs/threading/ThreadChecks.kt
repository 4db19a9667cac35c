// Stand-in for a crash reporter's thread checks under a minified name.
package threading

import android.os.Looper

object ThreadChecks {
    @JvmStatic
    fun checkBackgroundThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw IllegalStateException("Must not be called on a main thread, was called on ${Thread.currentThread().name}.")
        }
    }
}
