/*
 * Persists project records (the Draft type, imported as EditData) in the "project_info" table and
 * loads the source containers that belong to them. Unlike the other DAOs here, it extends
 * core.BaseDao. Writes go through ProjectInfoBlock, single-row queries through a SqlRowMapper
 * numbered 9, and readProjectInfo maps one row with every field, project id included, passed to
 * the constructor. loadSourceContainers fills a map keyed by project id from the
 * "source_container" table, batching large key sets, and parseProjectType turns stored type names
 * back into MediaType2 values.
 */
package app.data.dao

import cache.QueryCache
import dbcall.DbCalls
import rawquery.RawQuery
import text.Assertions
import core.BaseDao as AbstractHelper
import app.media3.MediaType2
import app.query2.SqlQuery
import editor.source.SourceContainer
import project.Draft as EditData
import columns.ProductDetailsUtils
import collection.LongKeyMap
import converters.DateConverter
import converters.SourceListConverter
import sqlite.SqlConnection
import sqlite.SqlStatement
import com.galdafen.droid.gifmaker.data.projectDB.AppDatabase_Impl
import java.util.Date
import app.db.schema.ProjectAndSourceData

class ProjectInfoDao(roomDatabase: AppDatabase_Impl): AbstractHelper<EditData>("project_info",
      roomDatabase) {

    val database: AppDatabase_Impl = roomDatabase
    @JvmField val insertAdapter: EntityInsertAdapter = EntityInsertAdapter(9)
    @JvmField val deleteAdapter: ProjectIdDeleteStatement = ProjectIdDeleteStatement(9)

    override fun insertRow(entry: EditData): Long? {
        // Insert passes 1 and onQueryFinished passes 0 to ProjectInfoBlock. This is the reverse of
        // CropDataDao, FilterDao, FpsDataDao and TrimDao, so the values are specific to each
        // delegate.
        val _projectInfoResult = DbCalls.perform(database, false, true, ProjectInfoBlock(this, entry, 1))
        return _projectInfoResult as Long?
    }

    override fun onQueryFinished(entry: EditData) {
        DbCalls.perform(database, false, true, ProjectInfoBlock(this, entry, 0))
    }

    override fun executeQuery(query: SqlQuery): EditData {
        val _rawQuery: RawQuery = QueryCache.copyOf(query).toRawQuery()
        val _sql: String = _rawQuery.sql as String
        val _result = DbCalls.perform(database, true, false, SqlRowMapper(this, _sql, _rawQuery, 9))
        return _result as EditData
    }

    /**
     * Fills the values of map with the SourceContainer whose project_id equals each key. Keys are
     * the input, and this method only writes values for keys already present. An empty map returns
     * at once, which also keeps an empty IN () list from being built.
     */
    fun loadSourceContainers(
        db: SqlConnection,
        map: LongKeyMap<SourceContainer>) {
        if (map.size() == 0) {
            return
        }
        // For example, 2,100 keys go out in batches of 999, 999 and 102. Each recursive call sees
        // at most 999 keys, so it takes the direct query path below and never recurses again.
        if (map.size() > 999) {
            // Keys are loaded in chunks of 999 and the results copied back into map
            val _tmpInnerMap: LongKeyMap<SourceContainer> = LongKeyMap<SourceContainer>(999)
            var _mapIndex: Int = 0
            var _tmpIndex: Int = 0
            while (_mapIndex < map.size()) {
                val _item: Long = map.keyAt(_mapIndex)
                // LongKeyMap.put takes the value first and the key second throughout this method.
                // Each batch key starts with a null value.
                _tmpInnerMap.put(null, _item)
                _tmpIndex++
                _mapIndex++
                if (_tmpIndex == 999) {
                    loadSourceContainers(db, _tmpInnerMap)
                    for (_i in 0 until _tmpInnerMap.size()) {
                        val _key: Long = _tmpInnerMap.keyAt(_i)
                        // Every key in the batch is copied back. A project with no
                        // source_container row therefore ends with a null value in map.
                        map.put(_tmpInnerMap.valueAt(_i), _key)
                    }
                    // Clearing lets the same batch map be reused for the next 999 keys.
                    _tmpInnerMap.clear()
                    _tmpIndex = 0
                }
            }
            // Sends the keys that did not fill a whole batch, such as the last 102 of 2,100.
            // _tmpIndex is 0 when the key count is an exact multiple of 999, so no empty batch is
            // sent.
            if (_tmpIndex > 0) {
                loadSourceContainers(db, _tmpInnerMap)
                for (_i in 0 until _tmpInnerMap.size()) {
                    val _key: Long = _tmpInnerMap.keyAt(_i)
                    map.put(_tmpInnerMap.valueAt(_i), _key)
                }
            }
            return
        }
        // The SELECT column order fixes the positional reads below: 0 is sourceList, 1 is
        // imageDataSelectionStrategy and 2 is project_id. Reordering the list breaks them.
        val _stringBuilder: StringBuilder = StringBuilder("SELECT `sourceList`,`imageDataSelectionStrategy`,`project_id` FROM `source_container` WHERE `project_id` IN (")
        val _inputSize: Int = map.size()
        // The placeholder count must equal the number of keys the loop below binds, starting at
        // parameter index 1.
        Assertions.appendPlaceholders(_inputSize, _stringBuilder)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SqlStatement = db.prepare(_sql)
        var _argIndex: Int = 1
        for (_i in 0 until map.size()) {
            _stmt.bindLong(_argIndex, map.keyAt(_i))
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = ProductDetailsUtils.columnIndex(_stmt, "project_id")
            // Returning here still runs the finally block, so the statement is closed on every
            // exit.
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _tmpKey: Long?
                if (_stmt.isNull(_itemKeyIndex)) {
                    _tmpKey = null
                } else {
                    _tmpKey = _stmt.getLong(_itemKeyIndex)
                }
                // Rows with a NULL project_id can't be matched to a key and are skipped.
                if (_tmpKey == null) {
                    continue
                }
                // Only keys that were asked for receive a container.
                if (map.indexOfKey(_tmpKey) >= 0) {
                    val _item_1: SourceContainer
                    val _tmp_1: String?
                    if (_stmt.isNull(0)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(0)
                    }
                    _item_1 = SourceContainer(
                        sourceList = SourceListConverter.toList(_tmp_1),
                    )
                    // Column 1, imageDataSelectionStrategy, is read as a long and narrowed to Int
                    // for currentIndex.
                    _item_1.currentIndex = _stmt.getLong(1).toInt()
                    val _tmp_2: Long?
                    if (_stmt.isNull(2)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(2)
                    }
                    // Column 2 is project_id, so this equals _tmpKey, which is non-null at this
                    // point.
                    _item_1.projectId = _tmp_2
                    map.put(_item_1, _tmpKey)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    companion object {
        /**
         * Maps one project_info row to EditData. An absent column gives null for the nullable
         * fields, and 0 or 0.0f for fps, width and height.
         */
        fun readProjectInfo(_stmt: SqlStatement): EditData {
            val _cursorIndexOfProjectId: Int = ProductDetailsUtils.columnIndex(_stmt, "project_id")
            val _cursorIndexOfInputType: Int = ProductDetailsUtils.columnIndex(_stmt, "inputType")
            val _cursorIndexOfProjectFolder: Int = ProductDetailsUtils.columnIndex(_stmt, "projectFolder")
            val _cursorIndexOfProjectInputFramesFolder: Int = ProductDetailsUtils.columnIndex(_stmt,
                    "projectInputFramesFolder")
            val _cursorIndexOfOriginalFps: Int = ProductDetailsUtils.columnIndex(_stmt, "originalFps")
            val _cursorIndexOfFrameWidth: Int = ProductDetailsUtils.columnIndex(_stmt, "frameWidth")
            val _cursorIndexOfFrameHeight: Int = ProductDetailsUtils.columnIndex(_stmt, "frameHeight")
            val _cursorIndexOfCreatedAt: Int = ProductDetailsUtils.columnIndex(_stmt, "createdAt")
            val _cursorIndexOfModifiedAt: Int = ProductDetailsUtils.columnIndex(_stmt, "modifiedAt")
            val _result: EditData
            val _tmpProjectId: Long?
            if (_cursorIndexOfProjectId == -1) {
                _tmpProjectId = null
            } else {
                if (_stmt.isNull(_cursorIndexOfProjectId)) {
                    _tmpProjectId = null
                } else {
                    _tmpProjectId = _stmt.getLong(_cursorIndexOfProjectId)
                }
            }
            val _tmpInputType: MediaType2?
            if (_cursorIndexOfInputType == -1) {
                _tmpInputType = null
            } else {
                val _tmp: String
                // The value is read and passed straight to parseProjectType. The stored text must
                // therefore be one of the names it accepts, or reading the row throws.
                _tmp = _stmt.getText(_cursorIndexOfInputType)
                _tmpInputType = parseProjectType(_tmp)
            }
            val _tmpProjectFolder: String?
            if (_cursorIndexOfProjectFolder == -1) {
                _tmpProjectFolder = null
            } else {
                if (_stmt.isNull(_cursorIndexOfProjectFolder)) {
                    _tmpProjectFolder = null
                } else {
                    _tmpProjectFolder = _stmt.getText(_cursorIndexOfProjectFolder)
                }
            }
            val _tmpProjectInputFramesFolder: String?
            if (_cursorIndexOfProjectInputFramesFolder == -1) {
                _tmpProjectInputFramesFolder = null
            } else {
                if (_stmt.isNull(_cursorIndexOfProjectInputFramesFolder)) {
                    _tmpProjectInputFramesFolder = null
                } else {
                    _tmpProjectInputFramesFolder = _stmt.getText(_cursorIndexOfProjectInputFramesFolder)
                }
            }
            val _tmpOriginalFps: Float
            if (_cursorIndexOfOriginalFps == -1) {
                _tmpOriginalFps = 0.0f
            } else {
                _tmpOriginalFps = _stmt.getDouble(_cursorIndexOfOriginalFps).toFloat()
            }
            val _tmpFrameWidth: Int
            if (_cursorIndexOfFrameWidth == -1) {
                _tmpFrameWidth = 0
            } else {
                // The width is narrowed with toInt, which keeps the low 32 bits, so 4294967297
                // would read as 1. The height below is read the same way.
                _tmpFrameWidth = _stmt.getLong(_cursorIndexOfFrameWidth).toInt()
            }
            val _tmpFrameHeight: Int
            if (_cursorIndexOfFrameHeight == -1) {
                _tmpFrameHeight = 0
            } else {
                _tmpFrameHeight = _stmt.getLong(_cursorIndexOfFrameHeight).toInt()
            }
            val _tmpCreatedAt: Date?
            if (_cursorIndexOfCreatedAt == -1) {
                _tmpCreatedAt = null
            } else {
                val _tmp_1: String?
                if (_stmt.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getText(_cursorIndexOfCreatedAt)
                }
                // The timestamp is kept as text, and DateConverter.toDate receives it even when
                // the cell is NULL. modifiedAt below is read the same way.
                _tmpCreatedAt = DateConverter.toDate(_tmp_1)
            }
            val _tmpModifiedAt: Date?
            if (_cursorIndexOfModifiedAt == -1) {
                _tmpModifiedAt = null
            } else {
                val _tmp_2: String?
                if (_stmt.isNull(_cursorIndexOfModifiedAt)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(_cursorIndexOfModifiedAt)
                }
                _tmpModifiedAt = DateConverter.toDate(_tmp_2)
            }
            _result = EditData(
                projectId = _tmpProjectId,
                inputType = _tmpInputType,
                projectFolder = _tmpProjectFolder,
                projectInputFramesFolder = _tmpProjectInputFramesFolder,
                originalFps = _tmpOriginalFps,
                frameWidth = _tmpFrameWidth,
                frameHeight = _tmpFrameHeight,
                createdAt = _tmpCreatedAt,
                modifiedAt = _tmpModifiedAt,
            )
            return _result
        }

        /**
         * Maps the nine exact, case-sensitive names listed to their MediaType2 constants. Any
         * other text, including "gif", throws IllegalArgumentException, so a new constant needs a
         * branch here before it can be read back.
         */
        fun parseProjectType(name: String): MediaType2 = when (name) {
            "CAMERA_VIDEO" -> MediaType2.CAMERA_VIDEO
            "LOOP_GIF" -> MediaType2.LOOP_GIF
            "COMPRESS_GIF" -> MediaType2.COMPRESS_GIF
            "GIF" -> MediaType2.GIF
            "PHOTO" -> MediaType2.PHOTO
            "VIDEO" -> MediaType2.VIDEO
            "AI_GIF_GENERATOR" -> MediaType2.AI_GIF_GENERATOR
            "UNDEFINED" -> MediaType2.UNDEFINED
            "MOMENTS" -> MediaType2.MOMENTS
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $name")
        }
    }

    /** Every saved project with its source container, the most recently changed first. */
    fun getAllMainProject(): List<ProjectAndSourceData> = ProjectQuery(this, 0).call()
}
