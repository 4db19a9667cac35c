/*
 * Reads and writes CropData rows in the "_crop_data_table_" table. Write calls run a DaoDelegateL
 * through DbCalls.perform. Queries are copied into a raw query and handed to a SqlRowMapper.
 * readCropData turns one result row into a CropData. The number 4 goes to the insert adapter, the
 * delete statement and the row mapper alike, and each DAO in this package uses its own number for
 * all three.
 */
package app.data.dao

import cache.QueryCache
import dbcall.DbCalls
import rawquery.RawQuery
import columns.ProductDetailsUtils
import app.crop.CropData
import app.query2.SqlQuery
import sqlite.SqlStatement
import converters.GsonHolder
import app.json.JsonType
import com.galdafen.droid.gifmaker.data.projectDB.AppDatabase_Impl
import android.graphics.RectF

class CropDataDao(roomDatabase: AppDatabase_Impl): BaseTableDao<CropData>("_crop_data_table_", roomDatabase) {

    val database: AppDatabase_Impl = roomDatabase
    @JvmField val insertAdapter: EntityInsertAdapter = EntityInsertAdapter(4)
    @JvmField val deleteAdapter: ProjectIdDeleteStatement = ProjectIdDeleteStatement(4)

    override fun insertRow(entry: CropData): Long? {
        // insertRow and onQueryFinished build the same DaoDelegateL and differ only in its last
        // argument, 0 here and 1 there. The Long? cast keeps a null result as null, while a
        // non-Long result throws ClassCastException.
        val _cropDataResult = DbCalls.perform(database, false, true, DaoDelegateL(this, entry, 0))
        return _cropDataResult as Long?
    }

    override fun onQueryFinished(entry: CropData) {
        DbCalls.perform(database, false, true, DaoDelegateL(this, entry, 1))
    }

    override fun executeQuery(query: SqlQuery): CropData {
        // The SQL text is cast to a non-null String, so a raw query whose sql is null throws here,
        // before anything reaches the database.
        val _rawQuery: RawQuery = QueryCache.copyOf(query).toRawQuery()
        val _sql: String = _rawQuery.sql as String
        val _result = DbCalls.perform(database, true, false, SqlRowMapper(this, _sql, _rawQuery, 4))
        return _result as CropData
    }

    companion object {
        /**
         * A column missing from the result set gives the field's default (an empty rect or 0) instead of an
         * error, so partial projections still map.
         */
        fun readCropData(_stmt: SqlStatement): CropData {
            val _cursorIndexOfNormalizedRect: Int = ProductDetailsUtils.columnIndex(_stmt, "normalizedRect")
            val _cursorIndexOfRatio: Int = ProductDetailsUtils.columnIndex(_stmt, "ratio")
            val _cursorIndexOfProjectId: Int = ProductDetailsUtils.columnIndex(_stmt, "project_id")
            val _result: CropData
            val _tmpNormalizedRect: RectF?
            if (_cursorIndexOfNormalizedRect == -1) {
                _tmpNormalizedRect = null
            } else {
                val _tmp: String?
                if (_stmt.isNull(_cursorIndexOfNormalizedRect)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_cursorIndexOfNormalizedRect)
                }
                // A NULL cell never reaches the gson call. Like a missing column, it ends as an
                // empty RectF() in the constructor call below.
                _tmpNormalizedRect = _tmp?.let {
                    GsonHolder.gson.c<RectF>(it, JsonType<RectF>(RectF::class.java))
                }
            }
            val _tmpRatio: Float
            if (_cursorIndexOfRatio == -1) {
                _tmpRatio = 0.0f
            } else {
                // The ratio is stored as a double and narrowed to Float, so 1.7777777777 reads
                // back as 1.7777778f.
                _tmpRatio = _stmt.getDouble(_cursorIndexOfRatio).toFloat()
            }
            _result = CropData(
                normalizedRect = _tmpNormalizedRect ?: RectF(),
                ratio = _tmpRatio,
            )
            // projectId is assigned after construction because the constructor call does not take
            // it. With no project_id column, it keeps the value CropData starts with, and a NULL
            // cell sets it to null.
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
