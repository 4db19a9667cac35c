package app.docsync

import com.google.firebase.firestore.q_2

/** Passes events on to [delegate] until muted; a muted relay drops them. */
class EventRelay(@JvmField val delegate: Listener) {
    @Volatile
    @JvmField
    var muted: Boolean = false

    /** Hears a value or an error. */
    fun interface Listener {
        fun onEvent(value: Any?, error: q_2?)
    }
}
