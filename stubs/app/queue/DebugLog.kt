// Stand-in for a minified library logger (Firestore's debug logger, not served here) under another
// name: formatted debug lines, written only when the "Firestore" tag is loggable at DEBUG.
package app.queue

import android.util.Log

object DebugLog {
    private const val LOG_TAG = "Firestore"

    @JvmStatic
    fun log(tag: String, format: String, vararg args: Any?) {
        if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
            Log.d(LOG_TAG, "($tag) " + String.format(format, *args))
        }
    }
}
