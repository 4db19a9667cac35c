/*
 * Keeps GridState rows in the "trim" table. Write calls go through DaoDelegateU, and single-row
 * queries go through a SqlRowMapper numbered 8, the same number the insert adapter and delete
 * statement receive. readTrim rebuilds a GridState from three start positions and three end
 * positions, each stored as an integer, plus an optional project id set after construction.
 */
package app.data.dao

import cache.QueryCache
import dbcall.DbCalls
import rawquery.RawQuery
import columns.ProductDetailsUtils
import trim.GridState
import app.query2.SqlQuery
import sqlite.SqlStatement
import com.galdafen.droid.gifmaker.data.projectDB.AppDatabase_Impl

class TrimDao(roomDatabase: AppDatabase_Impl): BaseTableDao<GridState>("trim", roomDatabase) {

    val database: AppDatabase_Impl = roomDatabase
    @JvmField val insertAdapter: EntityInsertAdapter = EntityInsertAdapter(8)
    @JvmField val deleteAdapter: ProjectIdDeleteStatement = ProjectIdDeleteStatement(8)

    override fun insertRow(entry: GridState): Long? {
        // insertRow passes 0 and onQueryFinished passes 1 to the same DaoDelegateU. The result is
        // cast to Long?, so null stays null.
        val _trimResult = DbCalls.perform(database, false, true, DaoDelegateU(this, entry, 0))
        return _trimResult as Long?
    }

    override fun onQueryFinished(entry: GridState) {
        DbCalls.perform(database, false, true, DaoDelegateU(this, entry, 1))
    }

    override fun executeQuery(query: SqlQuery): GridState {
        val _rawQuery: RawQuery = QueryCache.copyOf(query).toRawQuery()
        val _sql: String = _rawQuery.sql as String
        // The row mapper gets 8, the number also given to both adapters above. A null result makes
        // the non-null cast on the next line throw.
        val _result = DbCalls.perform(database, true, false, SqlRowMapper(this, _sql, _rawQuery, 8))
        return _result as GridState
    }

    companion object {
        /**
         * Each of the six position columns falls back to 0 when absent. A projection with none of
         * them yields a GridState whose start and end positions are all 0.
         */
        fun readTrim(_stmt: SqlStatement): GridState {
            val _cursorIndexOfStartInputPosition: Int = ProductDetailsUtils.columnIndex(_stmt, "startInputPosition")
            val _cursorIndexOfStartImagePositionInInput: Int = ProductDetailsUtils.columnIndex(_stmt, "startImagePositionInInput")
            val _cursorIndexOfStartImagePositionInTotalImages: Int = ProductDetailsUtils.columnIndex(_stmt,
                    "startImagePositionInTotalImages")
            val _cursorIndexOfEndInputPosition: Int = ProductDetailsUtils.columnIndex(_stmt, "endInputPosition")
            val _cursorIndexOfEndImagePositionInInput: Int = ProductDetailsUtils.columnIndex(_stmt, "endImagePositionInInput")
            val _cursorIndexOfEndImagePositionInTotalImages: Int = ProductDetailsUtils.columnIndex(_stmt,
                    "endImagePositionInTotalImages")
            val _cursorIndexOfProjectId: Int = ProductDetailsUtils.columnIndex(_stmt, "project_id")
            val _result: GridState
            val _tmpStartInputPosition: Int
            if (_cursorIndexOfStartInputPosition == -1) {
                _tmpStartInputPosition = 0
            } else {
                // Positions are read as 64-bit integers and narrowed with toInt, which keeps the
                // low 32 bits, so 2147483648 reads back as -2147483648.
                _tmpStartInputPosition = _stmt.getLong(_cursorIndexOfStartInputPosition).toInt()
            }
            val _tmpStartImagePositionInInput: Int
            if (_cursorIndexOfStartImagePositionInInput == -1) {
                _tmpStartImagePositionInInput = 0
            } else {
                _tmpStartImagePositionInInput = _stmt.getLong(_cursorIndexOfStartImagePositionInInput).toInt()
            }
            val _tmpStartImagePositionInTotalImages: Int
            if (_cursorIndexOfStartImagePositionInTotalImages == -1) {
                _tmpStartImagePositionInTotalImages = 0
            } else {
                _tmpStartImagePositionInTotalImages =
                        _stmt.getLong(_cursorIndexOfStartImagePositionInTotalImages).toInt()
            }
            val _tmpEndInputPosition: Int
            if (_cursorIndexOfEndInputPosition == -1) {
                _tmpEndInputPosition = 0
            } else {
                _tmpEndInputPosition = _stmt.getLong(_cursorIndexOfEndInputPosition).toInt()
            }
            val _tmpEndImagePositionInInput: Int
            if (_cursorIndexOfEndImagePositionInInput == -1) {
                _tmpEndImagePositionInInput = 0
            } else {
                _tmpEndImagePositionInInput = _stmt.getLong(_cursorIndexOfEndImagePositionInInput).toInt()
            }
            val _tmpEndImagePositionInTotalImages: Int
            if (_cursorIndexOfEndImagePositionInTotalImages == -1) {
                _tmpEndImagePositionInTotalImages = 0
            } else {
                _tmpEndImagePositionInTotalImages =
                        _stmt.getLong(_cursorIndexOfEndImagePositionInTotalImages).toInt()
            }
            // The six values are passed as named arguments, so the order of these lines cannot
            // swap a start value with an end value.
            _result = GridState(
                startInputPosition = _tmpStartInputPosition,
                startImagePositionInInput = _tmpStartImagePositionInInput,
                startImagePositionInTotalImages = _tmpStartImagePositionInTotalImages,
                endInputPosition = _tmpEndInputPosition,
                endImagePositionInInput = _tmpEndImagePositionInInput,
                endImagePositionInTotalImages = _tmpEndImagePositionInTotalImages,
            )
            // project_id is optional. An absent column leaves the value GridState starts with, and
            // a NULL cell sets it to null.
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
