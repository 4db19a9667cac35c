// Stand-in for the renamed factory of Room's pooled queries: RoomSQLiteQuery.acquire.
package app.db.pool

import androidx.room.RoomSQLiteQuery

object QueryFactory {
    /** A pooled query for [sql] with [argumentCount] arguments; release() returns it to the pool. */
    @JvmStatic
    fun acquire(argumentCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argumentCount)
}
