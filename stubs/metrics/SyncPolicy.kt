// Stand-in for datatransport's scheduling policy under a minified name, as the sync graph hands it on.
package metrics

class SyncPolicy(@JvmField val kind: Int)
