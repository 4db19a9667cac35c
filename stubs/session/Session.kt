// Stand-ins for an outside library's session roles under minified names (session.*): a session
// that can be refreshed once open, the holder that keeps it, and the sink that gathers items.
package session

/** Where a component reads its configuration from. */
interface ConfigSource

/** What a session was opened with. */
interface SessionConfig

open class Session {
    @Volatile
    var isOpen: Boolean = true
        private set

    /** Times the session was refreshed since it was opened. */
    var refreshCount: Int = 0
        private set

    fun refresh() {
        refreshCount++
    }

    fun close() {
        isOpen = false
    }
}

class SessionHolder(val session: Session) {
    companion object {
        /** Throws when [session] is already closed. */
        @JvmStatic
        fun ensureOpen(session: Session) {
            check(session.isOpen) { "Session is closed" }
        }
    }
}

/** Gathers items and hands them on together. */
interface Sink {
    fun addItem(item: Any?)

    fun getItems(): List<*>

    fun submitItems()

    fun hasNoActiveItems(): Boolean
}
