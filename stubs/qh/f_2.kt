// Stand-in for the minified Okio socket timeout: a served okio.AsyncTimeout that closes its socket
// when the timeout is reached, so a blocked read or write on it ends.
package qh

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level
import java.util.logging.Logger

class f_2(private val socket: Socket) : okio.AsyncTimeout() {
    override fun newTimeoutException(cause: IOException?): IOException =
        SocketTimeoutException("timeout").apply { if (cause != null) initCause(cause) }

    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            Logger.getLogger("qh.f_2").log(Level.WARNING, "Failed to close timed out socket $socket", e)
        }
    }
}
