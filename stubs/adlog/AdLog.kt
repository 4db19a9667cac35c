// Stand-in for the ads SDK's minified logger (not served here).
package adlog

import android.util.Log

object AdLog {
    private const val TAG = "Ads"

    @JvmStatic
    fun warn(message: String, error: Throwable?) {
        Log.w(TAG, message, error)
    }

    @JvmStatic
    fun error(message: String, error: Throwable?) {
        Log.e(TAG, message, error)
    }
}
