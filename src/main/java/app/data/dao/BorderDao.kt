package app.data.dao

import app.borders.BorderData
import columns.ProductDetailsUtils
import com.galdafen.droid.gifmaker.data.projectDB.AppDatabase_Impl
import dbutil.AppContextHolder
import project.ScheduleEntry
import cache.QueryCache
import app.query2.SqlQuery
import sqlite.SqlStatement

/**
 * DAO for the border table, using adapter kind 2.
 */
class BorderDao(roomDatabase: AppDatabase_Impl) :
    BaseTableDao("border", roomDatabase) {

    val database: AppDatabase_Impl = roomDatabase

    val insertAdapter: EntityInsertAdapter = EntityInsertAdapter(2)

    val updateAdapter: ProjectIdDeleteStatement = ProjectIdDeleteStatement(2)

    override fun executeQuery(query: SqlQuery): BorderData {
        val loader = QueryCache.compile(query).toLoader()
        return AppContextHolder.runInDatabase(database, true, false, SqlRowMapper(this, loader.sql as String, loader, 2)) as BorderData
    }

    override fun onQueryFinished(entry: ScheduleEntry) {
        val borderData = entry as BorderData
        AppContextHolder.runInDatabase(database, false, true, BorderDaoDelegate(this, borderData, 1))
    }

    override fun insertRow(entry: ScheduleEntry): Long? {
        val borderData = entry as BorderData
        return AppContextHolder.runInDatabase(database, false, true, BorderDaoDelegate(this, borderData, 0)) as Long?
    }

    companion object {
        @JvmStatic
        fun readBorder(statement: SqlStatement): BorderData {
            val columnIndexOrThrow = ProductDetailsUtils.findColumn(statement, "border")
            val columnIndexOrThrow2 = ProductDetailsUtils.findColumn(statement, "corner")
            val columnIndexOrThrow3 = ProductDetailsUtils.findColumn(statement, "zoom")
            val columnIndexOrThrow4 = ProductDetailsUtils.findColumn(statement, "borderColor")
            val columnIndexOrThrow5 = ProductDetailsUtils.findColumn(statement, "project_id")
            val borderData = BorderData(
                border      = if (columnIndexOrThrow == -1) 0.0f else statement.getDouble(columnIndexOrThrow).toFloat(),
                corner      = if (columnIndexOrThrow2 == -1) 0.0f else statement.getDouble(columnIndexOrThrow2).toFloat(),
                zoom        = if (columnIndexOrThrow3 == -1) 0.0f else statement.getDouble(columnIndexOrThrow3).toFloat(),
                borderColor = if (columnIndexOrThrow4 == -1) 0 else statement.getLong(columnIndexOrThrow4).toInt()
            )
            // projectId is only assigned when the column is selected, leaving the constructor
            // default otherwise.
            if (columnIndexOrThrow5 != -1) {
                borderData.projectId = if (statement.isNull(columnIndexOrThrow5)) null
                else statement.getLong(columnIndexOrThrow5)
            }
            return borderData
        }
    }
}
