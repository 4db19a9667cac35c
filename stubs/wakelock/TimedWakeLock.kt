// Stand-in for Play services' minified wake lock with a timeout: counts holds, and is forced
// released when its timeout runs out.
package wakelock

import android.os.PowerManager

class TimedWakeLock(private val wakeLock: PowerManager.WakeLock, @JvmField val tag: String) {
    @JvmField
    val lock = Any()

    @JvmField
    var heldCount = 0

    fun isHeld(): Boolean = synchronized(lock) { heldCount > 0 }

    fun acquire() {
        synchronized(lock) {
            heldCount++
            wakeLock.acquire()
        }
    }

    /** Lets go of every hold at once. */
    fun forceRelease() {
        synchronized(lock) {
            while (heldCount > 0 && wakeLock.isHeld) {
                wakeLock.release()
                heldCount--
            }
            if (!wakeLock.isHeld) heldCount = 0
        }
    }

    fun releaseOnce() {
        synchronized(lock) {
            if (heldCount == 0) return
            heldCount--
            if (wakeLock.isHeld) wakeLock.release()
        }
    }
}
