// Stand-in for Media3's logger (androidx.media3.common.util.Log) under another name.
package app.media

import androidx.media3.common.util.Log

object Logger {
    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
