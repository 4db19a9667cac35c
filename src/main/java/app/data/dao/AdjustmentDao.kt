package app.data.dao

import app.editor.adjustment.AdjustmentData
import columns.ProductDetailsUtils
import com.galdafen.droid.gifmaker.data.projectDB.AppDatabase_Impl
import dbutil.AppContextHolder
import project.ScheduleEntry
import cache.QueryCache
import app.query2.SqlQuery
import sqlite.SqlStatement

/**
 * DAO for the adjustment table; the kind 0 passed to both adapters must match this table.
 */
class AdjustmentDao(roomDatabase: AppDatabase_Impl) :
    BaseTableDao("adjustment", roomDatabase) {

    val database: AppDatabase_Impl = roomDatabase

    val insertAdapter: EntityInsertAdapter = EntityInsertAdapter(0)

    val updateAdapter: ProjectIdDeleteStatement = ProjectIdDeleteStatement(0)

    /**
     * Reads a single row; mapper kind 0 selects readAdjustment.
     */
    override fun executeQuery(query: SqlQuery): AdjustmentData {
        val loader = QueryCache.compile(query).toLoader()
        return AppContextHolder.runInDatabase(database, true, false, SqlRowMapper(this, loader.sql as String, loader, 0)) as AdjustmentData
    }

    /**
     * Runs in a write transaction. Delegate mode 1 here and mode 0 in insertRow are swapped
     * relative to BackgroundDao, so the codes are per-delegate.
     */
    override fun onQueryFinished(entry: ScheduleEntry) {
        val adjustmentData = entry as AdjustmentData
        AppContextHolder.runInDatabase(database, false, true, AdjustmentDaoDelegate(this, adjustmentData, 1))
    }

    override fun insertRow(entry: ScheduleEntry): Long? {
        val adjustmentData = entry as AdjustmentData
        return AppContextHolder.runInDatabase(database, false, true, AdjustmentDaoDelegate(this, adjustmentData, 0)) as Long?
    }

    companion object {
        @JvmStatic
        fun readAdjustment(statement: SqlStatement): AdjustmentData {
            val columnIndexOrThrow = ProductDetailsUtils.findColumn(statement, "brightness")
            val columnIndexOrThrow2 = ProductDetailsUtils.findColumn(statement, "contrast")
            val columnIndexOrThrow3 = ProductDetailsUtils.findColumn(statement, "saturation")
            val columnIndexOrThrow4 = ProductDetailsUtils.findColumn(statement, "sharpness")
            val columnIndexOrThrow5 = ProductDetailsUtils.findColumn(statement, "temperature")
            val columnIndexOrThrow6 = ProductDetailsUtils.findColumn(statement, "project_id")
            val adjustmentData = AdjustmentData(
                brightness = if (columnIndexOrThrow == -1) 0.0f else statement.getDouble(columnIndexOrThrow).toFloat(),
                contrast   = if (columnIndexOrThrow2 == -1) 0.0f else statement.getDouble(columnIndexOrThrow2).toFloat(),
                saturation = if (columnIndexOrThrow3 == -1) 0.0f else statement.getDouble(columnIndexOrThrow3).toFloat(),
                sharpness  = if (columnIndexOrThrow4 == -1) 0.0f else statement.getDouble(columnIndexOrThrow4).toFloat(),
                temperature = if (columnIndexOrThrow5 == -1) 0.0f else statement.getDouble(columnIndexOrThrow5).toFloat()
            )
            // projectId is left at the default when the column is absent, and is set to null only
            // when the column is present but NULL.
            if (columnIndexOrThrow6 != -1) {
                adjustmentData.projectId = if (statement.isNull(columnIndexOrThrow6)) null
                else statement.getLong(columnIndexOrThrow6)
            }
            return adjustmentData
        }
    }
}
