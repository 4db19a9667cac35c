/*
 * Reads and writes DirectionData rows in the "direction" table. Write calls run a DaoDelegateN
 * through DbCalls.perform, queries are copied into a raw query and mapped by a SqlRowMapper
 * numbered 5, and readDirection builds a DirectionData from one row. The direction is kept as text
 * and matched back to PlaybackDirection constants by name.
 */
package app.data.dao

import cache.QueryCache
import dbcall.DbCalls
import rawquery.RawQuery
import columns.ProductDetailsUtils
import app.gifmaker.speed.DirectionData
import app.playback.PlaybackDirection
import app.query2.SqlQuery
import sqlite.SqlStatement
import com.galdafen.droid.gifmaker.data.projectDB.AppDatabase_Impl

class DirectionDao(roomDatabase: AppDatabase_Impl): BaseTableDao<DirectionData>("direction", roomDatabase) {

    val database: AppDatabase_Impl = roomDatabase
    @JvmField val insertAdapter: EntityInsertAdapter = EntityInsertAdapter(5)
    @JvmField val deleteAdapter: ProjectIdDeleteStatement = ProjectIdDeleteStatement(5)

    override fun insertRow(entry: DirectionData): Long? {
        // Unlike CropDataDao, insertRow passes 1 to its delegate and onQueryFinished passes 0.
        // These argument values are specific to each delegate class, so they can't be copied
        // across DAOs.
        val _directionDataResult = DbCalls.perform(database, false, true, DaoDelegateN(this, entry, 1))
        return _directionDataResult as Long?
    }

    override fun onQueryFinished(entry: DirectionData) {
        DbCalls.perform(database, false, true, DaoDelegateN(this, entry, 0))
    }

    override fun executeQuery(query: SqlQuery): DirectionData {
        val _rawQuery: RawQuery = QueryCache.copyOf(query).toRawQuery()
        val _sql: String = _rawQuery.sql as String
        // The mapper gets 5, the same number as both adapters above. A null result makes the
        // non-null cast on the next line throw.
        val _result = DbCalls.perform(database, true, false, SqlRowMapper(this, _sql, _rawQuery, 5))
        return _result as DirectionData
    }

    companion object {
        /**
         * This reads one DirectionData row. A missing "direction" column fails, since a
         * DirectionData needs a direction; a present column is read as text with no null check.
         */
        fun readDirection(_stmt: SqlStatement): DirectionData {
            val _cursorIndexOfDirection: Int = ProductDetailsUtils.columnIndex(_stmt, "direction")
            val _cursorIndexOfProjectId: Int = ProductDetailsUtils.columnIndex(_stmt, "project_id")
            val _result: DirectionData
            val _tmpDirection: PlaybackDirection?
            if (_cursorIndexOfDirection == -1) {
                _tmpDirection = null
            } else {
                val _tmp: String = _stmt.getText(_cursorIndexOfDirection)
                // Matching is exact and case-sensitive, so "loop" or "Loop" throws
                // IllegalArgumentException. A PlaybackDirection constant without a branch here
                // can't be read back.
                _tmpDirection = when (_tmp) {
                    "BACKWARD" -> PlaybackDirection.BACKWARD
                    "LOOP" -> PlaybackDirection.LOOP
                    "FORWARD" -> PlaybackDirection.FORWARD
                    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $_tmp")
                }
            }
            _result = DirectionData(
                direction = _tmpDirection!!,
            )
            // project_id is assigned after construction. An absent column leaves the
            // DirectionData's starting value, and a NULL cell sets null.
            if (_cursorIndexOfProjectId != -1) {
                val _tmpProjectId: Long?
                if (_stmt.isNull(_cursorIndexOfProjectId)) {
                    _tmpProjectId = null
                } else {
                    _tmpProjectId = _stmt.getLong(_cursorIndexOfProjectId)
                }
                _result.projectId = _tmpProjectId
            }
            return _result
        }
    }
}
