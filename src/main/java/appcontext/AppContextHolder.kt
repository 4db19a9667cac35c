package appcontext

import android.app.Application
import android.content.Context
import androidx.room.RoomDatabase
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import com.galdafen.droid.gifmaker.application.MyApplication

/**
 * Gives classes that have no context of their own the application and its context, and runs blocks
 * of database work on a connection of a Room database.
 */
object AppContextHolder {

    @JvmStatic
    fun getApplication(): Application = MyApplication.getInstance()

    @JvmStatic
    fun getContext(): Context = MyApplication.getAppContext()

    @JvmStatic
    fun getAppContext(): Context = MyApplication.getAppContext()

    @JvmStatic
    fun appContext(): Context = MyApplication.appContext()

    @JvmStatic
    fun context(): Context = MyApplication.getAppContext()

    /**
     * Runs [block] on a connection of [db] and returns its result; a write runs in a transaction
     * when [inTransaction] is set, so it is applied whole or not at all.
     */
    @JvmStatic
    fun runInDatabase(
        db: RoomDatabase,
        isReadOnly: Boolean,
        inTransaction: Boolean,
        block: (SQLiteConnection) -> Any?,
    ): Any? = performBlocking(db, isReadOnly, inTransaction, block)

    /** As [runInDatabase], with the result typed as the caller expects. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <R> runInTransaction(
        db: RoomDatabase,
        isReadOnly: Boolean,
        inTransaction: Boolean,
        block: (SQLiteConnection) -> Any?,
    ): R = runInDatabase(db, isReadOnly, inTransaction, block) as R

    /** Before a migration: drops the triggers that keep full-text tables in step with their content. */
    @JvmStatic
    fun prepareMigration(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }
}
