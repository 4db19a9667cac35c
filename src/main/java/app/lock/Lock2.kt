package app.lock

/** A lock that a caller takes around a critical section and then releases. */
interface Lock2 {
    fun lock()

    fun unlock()
}
