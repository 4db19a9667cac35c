// Stand-in for a minified main-thread helper under another name: one Handler on the main looper.
package toast

import android.os.Handler
import android.os.Looper

object MainThread {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun handler(): Handler = mainHandler
}
