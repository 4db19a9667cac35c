package app.lock

/**
 * lock and unlock do nothing, so it gives no mutual exclusion.
 */
class NoOpLock : Lock2 {
    // Rethrows the given error unchanged; the return type lets callers write `throw rethrow(e)`.
    fun rethrow(e: Throwable): RuntimeException {
        throw e
    }

    override fun lock() {
    }

    override fun unlock() {
    }

    companion object {
        val NOOP: NoOpLock = NoOpLock()
        val ABORT: NoOpLock = NoOpLock()
    }
}
