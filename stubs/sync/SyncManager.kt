// Stand-in for datatransport's uploader under a minified name: holds the clock, the policy and the
// stores that the sync graph builds it from.
package sync

import cache.CacheStore
import db.TabPagerAdapter
import db.TabStore
import metrics.SyncClock
import metrics.SyncPolicy

class SyncManager(
    @JvmField val clock: SyncClock,
    @JvmField val policy: SyncPolicy,
    @JvmField val cache: CacheStore,
    @JvmField val store: TabStore,
    @JvmField val config: TabPagerAdapter
)
