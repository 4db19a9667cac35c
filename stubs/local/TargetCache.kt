// Stand-in for Firestore's SQLite target cache (local.SQLiteTargetCache), not served here.
package local

class TargetCache(val persistence: SqlitePersistence) {
    /** The number of targets, as last counted. */
    var targetCount: Long = 0
        private set

    init {
        targetCount = countTargets()
    }

    private fun countTargets(): Long = try {
        persistence.query("SELECT COUNT(*) FROM targets").startQuery().use { if (it.moveToFirst()) it.getLong(0) else 0L }
    } catch (e: android.database.sqlite.SQLiteException) {
        0L
    }

    fun decodeTarget(bytes: ByteArray): TargetData = TargetData.decode(bytes)

    fun removeTarget(targetId: Int) {
        persistence.execute("DELETE FROM target_documents WHERE target_id = ?", targetId)
        persistence.execute("DELETE FROM targets WHERE target_id = ?", targetId)
        targetCount--
    }

    /** Re-reads the stored target count after removals. */
    fun saveMetadata() {
        targetCount = countTargets()
    }
}
