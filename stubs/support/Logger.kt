// Stand-in for a minified library logger (Firestore's debug logger, not served here) under another
// name: debug lines go to the Android log only when the "Firestore" tag is loggable at DEBUG.
package support

import android.util.Log

object Logger {
    private const val LOG_TAG = "Firestore"

    @JvmStatic
    fun isDebugEnabled(): Boolean = Log.isLoggable(LOG_TAG, Log.DEBUG)

    @JvmStatic
    fun debug(tag: String, message: String) {
        if (isDebugEnabled()) {
            Log.d(LOG_TAG, "($tag) $message")
        }
    }
}
