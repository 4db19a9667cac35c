// Stand-in for Lottie's Logger (com.airbnb.lottie.utils.Logger) under a minified name: hands on to
// it. trace logs, at debug level, the place it was called from.
package logging

import com.airbnb.lottie.utils.Logger

object Logs {
    @JvmStatic
    fun trace() {
        val caller = Throwable().stackTrace.getOrNull(1)
        Logger.debug("trace: ${caller ?: "unknown caller"}")
    }

    @JvmStatic
    fun warning(message: String) {
        Logger.warning(message)
    }
}
