package app.toast

/** Hands a stream on to whoever opens it: the stream is the [payload]. */
class StreamHolder(@JvmField val payload: Any?)
