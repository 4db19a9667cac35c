/*
 * Stores FilterData rows in the "filter" table and reads them back, using a DaoDelegateQ for the
 * write calls and a SqlRowMapper numbered 6 for queries. readFilter maps one result row, keeping
 * the filter data as raw text and the opacity as a float.
 */
package app.data.dao

import cache.QueryCache
import dbcall.DbCalls
import rawquery.RawQuery
import columns.ProductDetailsUtils
import filter.FilterData
import app.query2.SqlQuery
import sqlite.SqlStatement
import com.galdafen.droid.gifmaker.data.projectDB.AppDatabase_Impl

class FilterDao(roomDatabase: AppDatabase_Impl): BaseTableDao<FilterData>("filter", roomDatabase) {

    val database: AppDatabase_Impl = roomDatabase
    @JvmField val insertAdapter: EntityInsertAdapter = EntityInsertAdapter(6)
    @JvmField val deleteAdapter: ProjectIdDeleteStatement = ProjectIdDeleteStatement(6)

    override fun insertRow(entry: FilterData): Long? {
        // This call shares DaoDelegateQ with onQueryFinished, and only the final argument, 0 here
        // and 1 there, tells the two apart. The Long? cast keeps null as null.
        val _filterDataResult = DbCalls.perform(database, false, true, DaoDelegateQ(this, entry, 0))
        return _filterDataResult as Long?
    }

    override fun onQueryFinished(entry: FilterData) {
        DbCalls.perform(database, false, true, DaoDelegateQ(this, entry, 1))
    }

    override fun executeQuery(query: SqlQuery): FilterData {
        val _rawQuery: RawQuery = QueryCache.copyOf(query).toRawQuery()
        val _sql: String = _rawQuery.sql as String
        val _result = DbCalls.perform(database, true, false, SqlRowMapper(this, _sql, _rawQuery, 6))
        // A null result from perform makes this non-null cast throw.
        return _result as FilterData
    }

    companion object {
        /**
         * Maps one row to FilterData and tolerates absent columns: filterData becomes null,
         * opacity becomes 0.0f, and projectId keeps whatever FilterData starts with.
         */
        fun readFilter(_stmt: SqlStatement): FilterData {
            val _cursorIndexOfFilterData: Int = ProductDetailsUtils.columnIndex(_stmt, "filterData")
            val _cursorIndexOfOpacity: Int = ProductDetailsUtils.columnIndex(_stmt, "opacity")
            val _cursorIndexOfProjectId: Int = ProductDetailsUtils.columnIndex(_stmt, "project_id")
            val _result: FilterData
            val _tmpFilterData: String?
            if (_cursorIndexOfFilterData == -1) {
                _tmpFilterData = null
            } else {
                if (_stmt.isNull(_cursorIndexOfFilterData)) {
                    _tmpFilterData = null
                } else {
                    // The text is passed on exactly as stored, with no parsing in this method.
                    _tmpFilterData = _stmt.getText(_cursorIndexOfFilterData)
                }
            }
            val _tmpOpacity: Float
            if (_cursorIndexOfOpacity == -1) {
                _tmpOpacity = 0.0f
            } else {
                // Opacity is read as a double and narrowed to Float, so 0.75 becomes 0.75f.
                _tmpOpacity = _stmt.getDouble(_cursorIndexOfOpacity).toFloat()
            }
            _result = FilterData(
                opacity = _tmpOpacity,
                filterData = _tmpFilterData,
            )
            // projectId is set after the constructor call, since that call does not pass it. A
            // NULL cell sets it to null.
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
