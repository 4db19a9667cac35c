// Stand-in for an outside versioned entry under a minified name (app.sorting.VersionEntry): an
// entry ordered by its version number.
package app.sorting

class VersionEntry(@JvmField val value: Int, @JvmField val entry: Any?)
