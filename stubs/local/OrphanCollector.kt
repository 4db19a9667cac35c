// Stand-in for Firestore's orphaned document callback of the LRU collector
// (SQLiteLruReferenceDelegate.removeOrphanedDocuments), not served here: each row's document is
// collected for removal, its sentinel row dropped, and the page's last path kept for the next page.
package local

import android.database.Cursor
import delegates.SqliteDelegate
import model.DocumentKey
import model.ResourcePath

class OrphanCollector(
    val delegate: SqliteDelegate,
    val removed: IntArray,
    val paths: MutableList<Any>,
    val lastPath: Array<ResourcePath>,
) : RowConsumer {
    override fun accept(row: Cursor) {
        val encoded = row.getString(0)
        val path = EncodedPath.decode(encoded)
        lastPath[0] = path
        val key = DocumentKey(path)
        delegate.persistence.execute("DELETE FROM target_documents WHERE path = ? AND target_id = 0", encoded)
        paths.add(key)
        removed[0]++
    }
}
