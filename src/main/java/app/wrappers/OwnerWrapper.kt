package app.wrappers

/** Hands a click listener the screen that owns the list it listens on. */
class OwnerWrapper(@JvmField val target: Any)
