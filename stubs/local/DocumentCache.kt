// Stand-in for Firestore's SQLite remote document cache removal (SQLiteRemoteDocumentCache.removeAll),
// not served here.
package local

import model.DocumentKey

class DocumentCache(val persistence: SqlitePersistence) {
    fun removeAll(keys: Collection<*>) {
        for (key in keys) {
            persistence.execute("DELETE FROM remote_documents WHERE path = ?", EncodedPath.encode((key as DocumentKey).path))
        }
    }
}
