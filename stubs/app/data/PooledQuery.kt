// Stand-in for the renamed pool of Room's reusable queries: RoomSQLiteQuery's own pool.
package app.data

import androidx.room.RoomSQLiteQuery

object PooledQuery {
    @JvmField val POOL = RoomSQLiteQuery.queryPool
}
