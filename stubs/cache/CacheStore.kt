// Stand-in for datatransport's event store under a minified name, as the sync graph hands it on.
package cache

interface CacheStore
