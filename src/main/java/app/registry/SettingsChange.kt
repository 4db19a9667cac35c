package app.registry

/** One settings change to pass on to listeners. */
class SettingsChange(@JvmField val key: String, @JvmField val value: Any?)
