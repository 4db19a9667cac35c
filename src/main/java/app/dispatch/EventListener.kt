package app.dispatch

/** Hears the events a dispatcher delivers. */
fun interface EventListener {
    fun onEvent(event: Any?)
}
