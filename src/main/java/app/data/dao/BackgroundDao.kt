package app.data.dao

import android.net.Uri
import background.BackgroundData
import columns.ProductDetailsUtils
import com.galdafen.droid.gifmaker.data.projectDB.AppDatabase_Impl
import converters.IntArrayConverter
import converters.IntArrayTypeToken
import dbutil.AppContextHolder
import project.ScheduleEntry
import cache.QueryCache
import app.query2.SqlQuery
import sqlite.SqlStatement

/**
 * DAO for the background table, using adapter kind 1.
 */
class BackgroundDao(roomDatabase: AppDatabase_Impl) :
    BaseTableDao("background", roomDatabase) {

    val database: AppDatabase_Impl = roomDatabase

    val insertAdapter: EntityInsertAdapter = EntityInsertAdapter(1)

    val updateAdapter: ProjectIdDeleteStatement = ProjectIdDeleteStatement(1)

    override fun executeQuery(query: SqlQuery): BackgroundData {
        val loader = QueryCache.compile(query).toLoader()
        return AppContextHolder.runInDatabase(database, true, false, SqlRowMapper(this, loader.sql as String, loader, 1)) as BackgroundData
    }

    /**
     * Here mode 0 is used for this call and mode 1 for insertRow, the reverse of the other DAOs.
     */
    override fun onQueryFinished(entry: ScheduleEntry) {
        val backgroundData = entry as BackgroundData
        AppContextHolder.runInDatabase(database, false, true, BackgroundDaoDelegate(this, backgroundData, 0))
    }

    override fun insertRow(entry: ScheduleEntry): Long? {
        val backgroundData = entry as BackgroundData
        return AppContextHolder.runInDatabase(database, false, true, BackgroundDaoDelegate(this, backgroundData, 1)) as Long?
    }

    companion object {
        @JvmStatic
        fun readBackground(statement: SqlStatement): BackgroundData {
            val columnIndexOrThrow = ProductDetailsUtils.findColumn(statement, "blur")
            val columnIndexOrThrow2 = ProductDetailsUtils.findColumn(statement, "colors")
            val columnIndexOrThrow3 = ProductDetailsUtils.findColumn(statement, "imageUri")
            val columnIndexOrThrow4 = ProductDetailsUtils.findColumn(statement, "imageResId")
            val columnIndexOrThrow5 = ProductDetailsUtils.findColumn(statement, "project_id")
            val bgData = BackgroundData(
                blur     = if (columnIndexOrThrow == -1) 0.0f else statement.getDouble(columnIndexOrThrow).toFloat(),
                colors   = if (columnIndexOrThrow2 == -1) null
                           else IntArrayConverter.gson.fromJson<Array<Int>?>(
                               if (statement.isNull(columnIndexOrThrow2)) null else statement.getText(columnIndexOrThrow2),
                               IntArrayTypeToken().type
                           ),
                imageUri = if (columnIndexOrThrow3 == -1) null
                           else if (statement.isNull(columnIndexOrThrow3)) null
                           else Uri.parse(statement.getText(columnIndexOrThrow3)),
                imageResId = if (columnIndexOrThrow4 == -1 || statement.isNull(columnIndexOrThrow4)) null
                             else statement.getLong(columnIndexOrThrow4).toInt()
            )
            if (columnIndexOrThrow5 != -1) {
                bgData.projectId = if (statement.isNull(columnIndexOrThrow5)) null
                else statement.getLong(columnIndexOrThrow5)
            }
            return bgData
        }
    }
}
