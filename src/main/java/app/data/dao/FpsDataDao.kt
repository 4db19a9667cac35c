/*
 * Writes FpsData rows to the "fps_data" table through DaoDelegateS and reads them with a
 * SqlRowMapper given the number 7, the same number both adapters receive.
 */
package app.data.dao

import cache.QueryCache
import dbcall.DbCalls
import rawquery.RawQuery
import app.fps.FpsData
import app.query2.SqlQuery
import com.galdafen.droid.gifmaker.data.projectDB.AppDatabase_Impl

class FpsDataDao(roomDatabase: AppDatabase_Impl): BaseTableDao<FpsData>("fps_data", roomDatabase) {

    val database: AppDatabase_Impl = roomDatabase
    @JvmField val insertAdapter: EntityInsertAdapter = EntityInsertAdapter(7)
    @JvmField val deleteAdapter: ProjectIdDeleteStatement = ProjectIdDeleteStatement(7)

    override fun insertRow(entry: FpsData): Long? {
        // insertRow passes 0 and onQueryFinished passes 1 to the same delegate class. The result
        // is cast to Long?, so null stays null.
        val _fpsDataResult = DbCalls.perform(database, false, true, DaoDelegateS(this, entry, 0))
        return _fpsDataResult as Long?
    }

    override fun onQueryFinished(entry: FpsData) {
        DbCalls.perform(database, false, true, DaoDelegateS(this, entry, 1))
    }

    override fun executeQuery(query: SqlQuery): FpsData {
        val _rawQuery: RawQuery = QueryCache.copyOf(query).toRawQuery()
        val _sql: String = _rawQuery.sql as String
        val _result = DbCalls.perform(database, true, false, SqlRowMapper(this, _sql, _rawQuery, 7))
        return _result as FpsData
    }
}
