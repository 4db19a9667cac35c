/*
 * Reads and writes source containers in the same way as the rotate/flip DAO, using code 11
 * throughout. Writes run DaoDelegateD in a writable transaction, with mode 0 from onQueryFinished
 * and 1 from insertRow. Reads pass the cached prepared query through SqlRowMapper read-only.
 * fromCursor rebuilds one container from a row.
 */
package app.data.dao

import columns.ProductDetailsUtils
import com.galdafen.droid.gifmaker.data.projectDB.AppDatabase_Impl
import editor.source.SourceContainer
import converters.SourceListCodec
import app.query2.SqlQuery
import cache.QueryCache
import appcontext.AppContextHolder
import sqlite.RowStatement

class SourceContainerDao(private val roomDatabase: AppDatabase_Impl) :
    BaseTableDao<SourceContainer>(
        tableName = "source_container",
        roomDatabase = roomDatabase
    ) {

    @JvmField val insertAdapter = EntityInsertAdapter(11)

    @JvmField val deleteAdapter = ProjectIdDeleteStatement(11)

    override fun onQueryFinished(entity: SourceContainer) {
        AppContextHolder.runInTransaction<Any?>(
            db = roomDatabase,
            isReadOnly = false,
            inTransaction = true,
            block = DaoDelegateD(this, entity, 0)
        )
    }

    override fun executeQuery(
        query: SqlQuery
    ): SourceContainer {
        val statement = QueryCache.get(query = query).prepare()
        val sqlStatement = statement.sql
        return AppContextHolder.runInTransaction(
            db = roomDatabase,
            isReadOnly = true,
            inTransaction = false,
            block = SqlRowMapper(
                this,
                sqlStatement,
                statement,
                11
            )
        )
    }

    override fun insertRow(entity: SourceContainer): Long {
        return AppContextHolder.runInTransaction(
            db = roomDatabase,
            isReadOnly = false,
            inTransaction = true,
            block = DaoDelegateD(this, entity, 1)
        )
    }

    companion object {
        fun fromCursor(c: RowStatement): SourceContainer {
            val sourceListID = ProductDetailsUtils.getColumnIndex(c, "sourceList")
            val currentIndexID = ProductDetailsUtils.getColumnIndex(c, "imageDataSelectionStrategy")
            val projectIdID = ProductDetailsUtils.getColumnIndex(c, "project_id")
            // The source list is stored as text and decoded by SourceListCodec; an absent column
            // or a decoder result of null both become an empty mutable list at construction.
            val readSourceList = if (sourceListID == -1) {
                null
            } else {
                SourceListCodec.decodeSources(value = if (c.isNull(sourceListID)) null else c.getText(sourceListID))
            }
            return SourceContainer(readSourceList ?: mutableListOf()).apply {
                // currentIndex is read from the column named imageDataSelectionStrategy and
                // narrowed from Long to Int; when that column is absent the container keeps its
                // own initial value.
                if (currentIndexID != -1) {
                    currentIndex = c.getLong(currentIndexID).toInt()
                }
                if (projectIdID != -1) {
                    // An absent project_id column leaves projectId unchanged, and SQL NULL sets it
                    // to null.
                    projectId = if (c.isNull(projectIdID)) null else c.getLong(projectIdID)
                }
            }
        }
    }
}
