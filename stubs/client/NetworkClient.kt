// Stand-in for a minified per-application client singleton: one instance for the application,
// made on first use from any context.
package client

import android.content.Context

class NetworkClient private constructor(val context: Context) {
    companion object {
        @Volatile
        private var instance: NetworkClient? = null

        @JvmStatic
        fun getInstance(context: Context): NetworkClient =
            instance ?: synchronized(this) {
                instance ?: NetworkClient(context.applicationContext ?: context).also { instance = it }
            }
    }
}
