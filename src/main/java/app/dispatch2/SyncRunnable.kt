package app.dispatch2

/**
 * Told by a sync group that its surface is ready to be synced (kind 0: a window root); [ready]
 * records it.
 */
class SyncRunnable(@JvmField val kind: Int) : Runnable {
    @Volatile
    @JvmField
    var ready: Boolean = false

    override fun run() {
        ready = true
    }
}
