package app.call

/** A repeating call: the [runner] that does the work and the [queue] it is scheduled on. */
class CallHolder(@JvmField val runner: Any?, @JvmField val queue: Any?)
