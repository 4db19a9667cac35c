// Stand-in for datatransport's clock module under a minified name: kind 19 reads wall time, any
// other kind the uptime clock.
package metrics

import android.os.SystemClock

class SyncClock(private val kind: Int) {
    fun getTime(): Long = if (kind == 19) System.currentTimeMillis() else SystemClock.elapsedRealtime()
}
