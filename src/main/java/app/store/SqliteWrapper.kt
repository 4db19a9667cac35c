package app.store

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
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
}
