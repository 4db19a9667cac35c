package app.timer

import app.connection.ConnectionState

/**
 * Waits for the backend to answer: while [pendingTimer] runs the [state] is UNKNOWN; the log keeps
 * what happened, for when the state turns OFFLINE.
 */
class ConnectionTimer {
    @JvmField var pendingTimer: Any? = null
    @JvmField var state: ConnectionState = ConnectionState.UNKNOWN
    @JvmField val log = StringBuilder()

    fun appendLog(text: String) {
        log.append(text)
    }

    fun setState(newState: ConnectionState) {
        state = newState
    }
}
