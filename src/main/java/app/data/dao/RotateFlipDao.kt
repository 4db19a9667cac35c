package app.data.dao

import helpers.ProductDetailsUtils
import com.galdafen.droid.gifmaker.data.projectDB.AppDatabase_Impl
import edit.rotateflip.RotateFlipData
import app.query2.SqlQuery
import cache.QueryCache
import dbutil.AppContextHolder
import sqlite.RowStatement

class RotateFlipDao(private val roomDatabase: AppDatabase_Impl) :
    BaseTableDao<RotateFlipData>(
        tableName = "_rotate_flip_data_table_",
        roomDatabase = roomDatabase,
    ) {

    /**
     * The number passed here selects this table's statements and must match the tableId given to
     * SqlRowMapper below.
     */
    val insertAdapter = EntityInsertAdapter(10)

    val updateAdapter = ProjectIdDeleteStatement(10)

    override fun onQueryFinished(entity: RotateFlipData) {
        val finalBlock: DaoDelegateB
        finalBlock = DaoDelegateB(this, entity, 0)
        // Runs as a writable transaction so the change is applied as a whole or not at all.
        AppContextHolder.runInTransaction(
            db = roomDatabase,
            isReadOnly = false,
            inTransaction = true,
            block = finalBlock
        )
    }

    override fun executeQuery(
        query: SqlQuery
    ): RotateFlipData {
        val statement = QueryCache.get(query).prepare()
        val sql = statement.sql
        val finalBlock: SqlRowMapper
        finalBlock = SqlRowMapper(
            dao = this,
            sqlStatement = sql,
            statement = statement,
            tableId = 10
        )
        // Read-only and without a transaction, since the mapper only reads rows.
        return AppContextHolder.runInTransaction(
            db = roomDatabase,
            isReadOnly = true,
            inTransaction = false,
            block = finalBlock
        )
    }

    /**
     * Returns the value produced by the insert block as a Long.
     */
    override fun insertRow(entity: RotateFlipData): Long {
        val finalBlock = DaoDelegateB(this, entity, 1)
        return AppContextHolder.runInTransaction(
            db = roomDatabase,
            isReadOnly = false,
            inTransaction = true,
            block = finalBlock
        )
    }

    companion object {
        /**
         * A column absent from the result has index -1 and falls back to a default: false for the
         * flip flags, 0 for rotation, and an unchanged projectId.
         */
        fun fromCursor(c: RowStatement): RotateFlipData {
            val isFlippedHorizontallyID = ProductDetailsUtils.getColumnIndex(c, "isFlippedHorizontally")
            val isFlippedVerticallyID = ProductDetailsUtils.getColumnIndex(c, "isFlippedVertically")
            val rotationID = ProductDetailsUtils.getColumnIndex(c, "rotation")
            val projectIdID = ProductDetailsUtils.getColumnIndex(c, "project_id")
            val isFlippedHorizontallyNotNull = isFlippedHorizontallyID != -1
            // Flags are stored as integers and any non-zero value reads as true.
            val isFlippedHorizontally = isFlippedHorizontallyNotNull && (c.getLong(isFlippedHorizontallyID).toInt()) != 0
            val isFlippedVerticallyNotNull = isFlippedVerticallyID != -1
            val isFlippedVertically = isFlippedVerticallyNotNull && (c.getLong(isFlippedVerticallyID).toInt()) != 0
            // Despite its name, this is true when the rotation column is absent.
            val rotationNotNull = rotationID == -1
            val rotation = if (rotationNotNull) 0f else c.getDouble(rotationID).toFloat()
            val data = RotateFlipData(isFlippedHorizontally, isFlippedVertically, rotation)
            val projectIdNotNull = projectIdID == -1
            if (!projectIdNotNull) {
                val isNull = c.isNull(projectIdID)
                // A SQL NULL in project_id is kept as a null projectId instead of 0.
                val projectId = if (isNull) null else c.getLong(projectIdID)
                data.projectId = projectId
            }
            return data
        }
    }
}
