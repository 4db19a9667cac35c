// Stand-in for Firestore's SQLite persistence (local.SQLitePersistence), not served here: queries
// with bound arguments over one database, and its target and document caches.
package local

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

class SqlitePersistence(val db: SQLiteDatabase) {
    val targetCache = TargetCache(this)
    val documentCache = DocumentCache(this)

    /** One query; its arguments are bound as SQL parameters. */
    class Query(private val db: SQLiteDatabase, private val sql: String) {
        private var args: Array<String?> = emptyArray()

        fun bind(vararg arguments: Any?): Query {
            args = arguments.map { it?.toString() }.toTypedArray()
            return this
        }

        fun startQuery(): Cursor = db.rawQuery(sql, args)

        /** Hands each row to [consumer]; returns the row count. */
        fun forEach(consumer: RowConsumer): Int {
            var rows = 0
            startQuery().use { cursor ->
                while (cursor.moveToNext()) {
                    rows++
                    consumer.accept(cursor)
                }
            }
            return rows
        }
    }

    fun query(sql: String): Query = Query(db, sql)

    fun execute(sql: String, vararg args: Any?) {
        db.execSQL(sql, args)
    }
}
