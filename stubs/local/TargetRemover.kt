// Stand-in for Firestore's target removal callback of the LRU collector (SQLiteTargetCache.removeTargets),
// not served here: each row's target is removed unless it is active, and counted.
package local

import android.database.Cursor
import android.util.SparseArray

class TargetRemover(val targetCache: TargetCache, val activeTargets: SparseArray<*>, val removed: IntArray, val kind: Int) : RowConsumer {
    override fun accept(row: Cursor) {
        val targetId = row.getInt(0)
        if (activeTargets.get(targetId) == null) {
            targetCache.removeTarget(targetId)
            removed[0]++
        }
    }
}
