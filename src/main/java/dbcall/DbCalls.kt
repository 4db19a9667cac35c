package dbcall

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import appcontext.AppContextHolder

/** Runs a block of database work on a connection of a Room database. */
object DbCalls {
    @JvmStatic
    fun perform(
        db: RoomDatabase,
        isReadOnly: Boolean,
        inTransaction: Boolean,
        block: (SQLiteConnection) -> Any?,
    ): Any? = AppContextHolder.runInDatabase(db, isReadOnly, inTransaction, block)
}
