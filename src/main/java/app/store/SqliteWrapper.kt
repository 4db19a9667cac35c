package app.store

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.user.UserId
import java.util.function.Consumer

/** The local store's SQLite database: queries read row by row, and statements with bound arguments. */
class SqliteWrapper(private val db: SQLiteDatabase) {

    /** One query; its arguments are bound, never written into the SQL. */
    class Query(private val db: SQLiteDatabase, private val sql: String, private val args: Array<String>) {
        fun queryCursor(): Cursor = db.rawQuery(sql, args)

        fun forEachRow(callback: Consumer<Cursor>) {
            queryCursor().use { cursor ->
                while (cursor.moveToNext()) callback.accept(cursor)
            }
        }
    }

    fun query(sql: String, vararg args: String): Query = Query(db, sql, arrayOf(*args))

    fun execute(sql: String, vararg args: Any?) {
        db.execSQL(sql, args)
    }

    /** The store's document keys, as the overlay rebuild orders them. */
    val provider: RemoteDocumentKeys
        get() = RemoteDocumentKeys()

    /** The largest batch id queued for [user]; 0 when none is. */
    fun documentVersion(user: UserId): Int =
        query("SELECT MAX(batch_id) FROM document_mutations WHERE uid = ?", user.uid ?: "").queryCursor().use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getInt(0) else 0
        }

    /** [user]'s queued write batches up to [upToBatchId], each with the paths it writes. */
    fun loadDocuments(user: UserId, upToBatchId: Int): QueuedBatches {
        val keysByBatch = LinkedHashMap<Int, MutableSet<String>>()
        query(
            "SELECT batch_id, path FROM document_mutations WHERE uid = ? AND batch_id <= ? ORDER BY batch_id",
            user.uid ?: "",
            upToBatchId.toString(),
        ).forEachRow { row -> keysByBatch.getOrPut(row.getInt(0)) { LinkedHashSet() }.add(row.getString(1)) }
        return QueuedBatches(user, keysByBatch.map { (batchId, keys) -> QueuedBatch(batchId, keys) })
    }

    /** The overlays of [user]'s documents. */
    fun overlays(user: UserId): OverlayTable = OverlayTable(this, user)
}
