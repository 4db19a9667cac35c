// Stand-in for a minified SQLiteDatabase.CursorFactory that binds its arguments into each query it
// makes a cursor for.
package sql

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

class BindingCursorFactory(private val kind: Int, private val args: Array<out Any?>) : SQLiteDatabase.CursorFactory {
    override fun newCursor(db: SQLiteDatabase?, driver: SQLiteCursorDriver, editTable: String?, query: SQLiteQuery): Cursor {
        args.forEachIndexed { i, value ->
            val index = i + 1
            when (value) {
                null -> query.bindNull(index)
                is ByteArray -> query.bindBlob(index, value)
                is Double -> query.bindDouble(index, value)
                is Float -> query.bindDouble(index, value.toDouble())
                is Long -> query.bindLong(index, value)
                is Number -> query.bindLong(index, value.toLong())
                is Boolean -> query.bindLong(index, if (value) 1L else 0L)
                else -> query.bindString(index, value.toString())
            }
        }
        return SQLiteCursor(driver, editTable, query)
    }
}
