// Stand-in for androidx.tracing's TraceApi29Impl under a minified name: async trace sections through
// the platform's android.os.Trace (API 29 and newer).
package tracing

import android.os.Build
import androidx.annotation.RequiresApi

object AsyncTrace {

    /** Ends the async section [label] that was begun with [cookie]. */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.Q)
    fun end(cookie: Int, label: String) {
        android.os.Trace.endAsyncSection(label, cookie)
    }
}
