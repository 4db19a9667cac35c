// Stand-in for Paging's page fetch session (PageFetcherSnapshot's channel, paging-runtime not
// served here): closing it records the cause and stops further pages.
package paging

class FetchSession {
    class State {
        @Volatile
        var isClosed: Boolean = false
            private set
        var cause: Throwable? = null
            private set
        var cancelled: Boolean = false
            private set

        /** Closes once; returns false when it was closed already. */
        @Synchronized
        fun close(cause: Throwable?, cancelled: Boolean): Boolean {
            if (isClosed) return false
            isClosed = true
            this.cause = cause
            this.cancelled = cancelled
            return true
        }
    }

    val state = State()
}
