package app.database

import android.database.sqlite.SQLiteDatabase
import java.io.Closeable

/** One open database; closing the session closes it. */
class DatabaseSession(private val database: SQLiteDatabase) : Closeable {
    override fun close() {
        database.close()
    }
}
