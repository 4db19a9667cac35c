// Stand-ins for outside keyed entries under minified names (app.extras.*): entries that
// SortComparator kinds 12 and 13 order by key.
package app.extras

class ExtrasWrapper(@JvmField val key: String?, @JvmField val value: Any?)

class ExtrasKey(@JvmField val key: String?)
