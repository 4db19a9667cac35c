package app.sync

/** A change to synced settings: which [key] changed, and its new [value]. */
class SyncEvent(@JvmField val key: String, @JvmField val value: Any?)
