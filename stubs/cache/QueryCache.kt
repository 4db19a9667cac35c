// Stand-in for the copy step of androidx.room.RoomSQLiteQuery under the name the DAOs import: a raw
// query is copied with RoomSQLiteQuery.copyFrom (SQL and bound arguments) and handed on as a
// androidx.room.RoomRawQuery that binds the copied arguments to each prepared statement.
package cache

import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import app.query2.g_2
import rawquery.RawQuery

class QueryCache private constructor(private val query: RoomSQLiteQuery) {

    fun toRawQuery(): RawQuery = query.toRoomRawQuery()

    fun toLoader(): RawQuery = toRawQuery()

    fun prepare(): RawQuery = toRawQuery()

    companion object {
        @JvmStatic
        fun copyOf(query: g_2): QueryCache =
            QueryCache(RoomSQLiteQuery.copyFrom(object : SupportSQLiteQuery {
                override val sql: String = requireNotNull(query.getSql()) { "A query needs its SQL" }
                override val argCount: Int = query.a()
                override fun bindTo(statement: SupportSQLiteProgram) = query.i(statement)
            }))

        @JvmStatic
        fun compile(query: g_2): QueryCache = copyOf(query)

        @JvmStatic
        fun get(query: g_2): QueryCache = copyOf(query)
    }
}
