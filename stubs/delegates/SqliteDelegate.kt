// Stand-in for Firestore's SQLite LRU reference delegate (local.SQLiteLruReferenceDelegate), not
// served here.
package delegates

import local.SqlitePersistence

class SqliteDelegate(val persistence: SqlitePersistence)
