// Stand-ins for a player's event handler roles under minified names (app.media.*): the handler
// that listener events are posted on, and the event telling of a new audio session id.
package app.media

import android.os.Handler

class MessageHandlerHolder(@JvmField val callbackHandler: Handler) {
    fun post(event: Runnable): Boolean = callbackHandler.post(event)
}

/** Tells [holder]'s listener of audio session [sessionId]. */
class SessionIdTask(private val holder: Any, private val sessionId: Int, private val kind: Int) : Runnable {
    override fun run() {
        (holder as AudioSessionListener).onAudioSessionIdChanged(sessionId)
    }
}

fun interface AudioSessionListener {
    fun onAudioSessionIdChanged(sessionId: Int)
}
