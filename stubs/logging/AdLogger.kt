// Stand-in for the Play ads SDK's logger under a minified name (logging.AdLogger): writes to
// logcat under the "Ads" tag.
package logging

import android.util.Log

object AdLogger {
    private const val TAG = "Ads"

    @JvmStatic
    fun warn(message: String) {
        Log.w(TAG, message)
    }

    @JvmStatic
    fun error(message: String, error: Throwable?) {
        Log.e(TAG, message, error)
    }
}
