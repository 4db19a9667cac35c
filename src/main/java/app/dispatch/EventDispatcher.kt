package app.dispatch

/** Delivers one [event] to every listener of a list. */
class EventDispatcher(@JvmField val event: Any?)
