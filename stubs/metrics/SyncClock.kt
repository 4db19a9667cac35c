// Stand-in for datatransport's clock module under a minified name, as the sync graph hands it on
// (kind 19: the wall clock).
package metrics

class SyncClock(@JvmField val kind: Int)
