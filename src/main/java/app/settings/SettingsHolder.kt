package app.settings

/** Holds the settings and the sync manager their changes go through. */
class SettingsHolder(@JvmField val syncManager: Any?)
