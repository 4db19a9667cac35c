// Stand-in for Play measurement's minified local store: queued events and trigger uris in a local
// database.
package measurement

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class MeasurementStore(controller: UploadController) : ControllerPart(controller, 0) {
    private val context = controller.host.context

    private val helper = object : SQLiteOpenHelper(context, DATABASE, null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE queue (id INTEGER PRIMARY KEY, name TEXT, data BLOB, timestamp_millis INTEGER)")
            db.execSQL("CREATE TABLE trigger_uris (uri TEXT, timestamp_millis INTEGER)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }

    fun checkSetUp() = checkInitialized()

    fun hasDatabase(): Boolean = context.getDatabasePath(DATABASE).exists()

    fun database(): SQLiteDatabase = helper.writableDatabase

    /** Drops queued events older than the longest time they are kept. */
    fun pruneQueue() {
        checkOnWorkerThread()
        if (!hasDatabase()) return
        database().delete("queue", "timestamp_millis < ?", arrayOf((System.currentTimeMillis() - MAX_AGE_MILLIS).toString()))
    }

    fun queuedCount(): Long =
        if (!hasDatabase()) 0L else android.database.DatabaseUtils.queryNumEntries(database(), "queue")

    companion object {
        private const val DATABASE = "measurement_local.db"
        private const val MAX_AGE_MILLIS = 7L * 24 * 60 * 60 * 1000
    }
}
