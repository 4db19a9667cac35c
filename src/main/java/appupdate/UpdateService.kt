package appupdate

import android.content.Context
import android.os.Handler
import logging.CoreLogger

/**
 * The client of the Play Store's in-app update service. That service is not on this build, so no
 * [connection] is ever bound and every request ends with error -9 (API not available).
 */
class UpdateService(@JvmField val context: Context) {
    @JvmField val connection: Connection? = null

    /** A bound service connection and the handler its calls run on. */
    class Connection(private val handler: Handler) {
        fun handler(): Handler = handler
    }

    companion object {
        @JvmField val LOGGER = CoreLogger("AppUpdateService")
    }
}
