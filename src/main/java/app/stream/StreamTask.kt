package app.stream

/** Work on a stream chosen by kind: kind 1 closes an idle open stream. */
class StreamTask(private val stream: StreamHolderImpl, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> if (stream.state == StreamState.Open || stream.state == StreamState.Healthy) {
                stream.scheduledTimer = null
                stream.state = StreamState.Initial
            }
            else -> throw IllegalArgumentException("unknown stream task kind $kind")
        }
    }
}
