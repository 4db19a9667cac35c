package app.channel

import app.link.ChannelState

/** Holds the [channel] a task works on and the task still pending on it. */
class ChannelHolder {
    @JvmField var channel: Channel? = null
    @JvmField var pendingTask: Any? = null

    /** A channel with its [state]; close() marks it closed. */
    class Channel {
        @JvmField val state = ChannelState()

        fun close() {
            state.closed = true
        }
    }
}
