// Stand-in for the renamed query helper of Room: androidx.room.util.DBUtil.query.
package app.db

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.util.query as roomQuery
import androidx.sqlite.db.SupportSQLiteQuery

object DbUtils {
    /** Runs [query] on [database]; with [maybeCopy] the cursor is copied into memory first. */
    @JvmStatic
    fun query(database: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean): Cursor =
        roomQuery(database, query, maybeCopy, null)
}
