package app.data.dao

import canvas.CanvasData
import com.galdafen.droid.gifmaker.data.projectDB.AppDatabase_Impl
import dbutil.AppContextHolder
import project.ScheduleEntry
import cache.QueryCache
import app.query2.SqlQuery

/**
 * DAO for _canvas_data_table_; kind 3 must match in the insert adapter, the delete statement and
 * the row mapper.
 */
class CanvasDataDao(roomDatabase: AppDatabase_Impl) :
    BaseTableDao("_canvas_data_table_", roomDatabase) {

    val database: AppDatabase_Impl = roomDatabase

    val insertAdapter: EntityInsertAdapter = EntityInsertAdapter(3)

    val updateAdapter: ProjectIdDeleteStatement = ProjectIdDeleteStatement(3)

    override fun executeQuery(query: SqlQuery): CanvasData {
        val loader = QueryCache.compile(query).toLoader()
        return AppContextHolder.runInDatabase(database, true, false, SqlRowMapper(this, loader.sql as String, loader, 3)) as CanvasData
    }

    /**
     * Delegate mode 1 is used here and mode 0 in insertRow, as in AdjustmentDao.
     */
    override fun onQueryFinished(entry: ScheduleEntry) {
        val canvasData = entry as CanvasData
        AppContextHolder.runInDatabase(database, false, true, CanvasDataDaoDelegate(this, canvasData, 1))
    }

    override fun insertRow(entry: ScheduleEntry): Long? {
        val canvasData = entry as CanvasData
        return AppContextHolder.runInDatabase(database, false, true, CanvasDataDaoDelegate(this, canvasData, 0)) as Long?
    }
}
