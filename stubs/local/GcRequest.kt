// Stand-in for Firestore's LRU garbage collector (local.LruGarbageCollector), not served here: the
// collector with its reference delegate.
package local

import delegates.SqliteDelegate

class GcRequest(val delegate: SqliteDelegate)
