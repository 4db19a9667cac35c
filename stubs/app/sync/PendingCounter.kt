// Stand-in for an outside countdown under a minified name (app.sync.PendingCounter): counts
// pending parts under [lock]; TaskRunnable kind 18 counts one down and completes it at zero.
package app.sync

class PendingCounter(@JvmField var pendingCount: Long, private val onDone: (Throwable?) -> Unit) {
    @JvmField
    val lock = Any()

    @JvmField
    var released: Boolean = false

    fun complete() {
        released = true
        onDone(null)
    }

    fun fail(error: Throwable) {
        released = true
        onDone(error)
    }
}
